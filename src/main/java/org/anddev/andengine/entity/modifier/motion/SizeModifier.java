/*
 * Scales an entity so its size moves from baseX by the stored difference. applyOffset stores end
 * minus start under key 0 and sets the start scale, and each update divides the target size by x()
 * and y().
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.ModifierState;

public final class SizeModifier extends TimedModifier
{
  public SizeModifier(float baseX, float baseY, float randomX, float randomY, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, maxTime);
  }

  @Override
  protected final void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress)
  {
    float size = toAbsolute(progress, ((ModifierState)entity.p()).sizeDelta);
    float width = entity.x();
    float scaleX = size / width;
    float scaleY = size / entity.y();
    // With baseX 32, a difference of 32, progress 0.5 and x() of 16, the size is 48 and the x
    // scale is 3.
    entity.b(scaleX, scaleY);
  }

  @Override
  protected final void applyOffset(org.anddev.andengine.d.b.a_2 entity, float start, float end)
  {
    float width = entity.x();
    float height = entity.y();
    setValue(entity, 0, end - start);
    entity.b(start / width, start / height);
  }
}
