/*
 * Turns an entity from a random start rotation to a random end over a fixed window of 10 time
 * units. applyOffset stores the difference and the start under keys 17 and 18, and each update
 * adds the difference times progress to the stored start. Elapsed 2.5 gives progress 0.25.
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.ModifierState;

public final class RotationModifier extends TimedModifier
{
  public RotationModifier(float baseX, float baseY, float randomX, float randomY)
  {
    super(baseX, baseY, randomX, randomY, 10.0F);
  }

  @Override
  protected final void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress)
  {
    ModifierState state = (ModifierState)entity.p();
    // Start 1, delta 2 and progress 0.5 give rotation 2.
    float rotation = state.rotationStart + progress * state.rotationDelta;
    entity.b(rotation);
  }

  @Override
  protected final void applyOffset(org.anddev.andengine.d.b.a_2 entity, float start, float end)
  {
    setValue(entity, 17, end - start);
    setValue(entity, 18, start);
    entity.b(start);
  }
}
