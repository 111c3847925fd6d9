/*
 * Fades an entity's alpha. applyOffset stores end minus start under key 1 and sets the start
 * value, and each update computes baseX plus that difference times progress, held inside 0 to 1.
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.ModifierState;

public final class ClampedAlphaModifier extends TimedModifier
{
  public ClampedAlphaModifier(float baseX, float baseY, float randomX, float randomY, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, maxTime);
  }

  @Override
  protected final void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress)
  {
    float alpha = toAbsolute(progress, ((ModifierState)entity.p()).alphaDelta);
    // With baseX 0.8, a delta of -1 and progress 0.9 the value is -0.1, which becomes 0.
    if (alpha <= 0.0F)
      alpha = 0.0F;
    else if (alpha > 1.0F)
      alpha = 1.0F;
    entity.c(alpha);
  }

  @Override
  protected final void applyOffset(org.anddev.andengine.d.b.a_2 entity, float start, float end)
  {
    setValue(entity, 1, end - start);
    entity.c(start);
  }
}
