package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.ModifierState;

public final class Position3DModifier extends DoubleJitterModifier
{
  public Position3DModifier(float baseX, float baseY, float randomX, float randomY, float centerX, float centerY, float jitterX, float jitterY, float centerZ, float centerW, float jitterZ, float jitterW, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, centerX, centerY, jitterX, jitterY, centerZ, centerW, jitterZ, jitterW, maxTime);
  }

  @Override
  protected final void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress)
  {
    ModifierState state = (ModifierState)entity.p();
    // The axes start from baseX, centerX and centerZ. With baseX 5, deltaX 10 and progress 0.3, x
    // is 8.
    float x = this.baseX + state.deltaX * progress;
    float y = this.centerX + state.deltaY * progress;
    float z = this.centerZ + progress * state.deltaZ;
    entity.a(x, y, z);
  }

  @Override
  protected final void applyDoubleJitter(org.anddev.andengine.d.b.a_2 entity, float startX, float endX, float startY, float endY, float startZ, float endZ)
  {
    // All three deltas must be stored before applyProgress runs, because it reads them from the
    // state.
    setValue(entity, 2, endX - startX);
    setValue(entity, 3, endY - startY);
    setValue(entity, 4, endZ - startZ);
    entity.a(startX, startY, startZ);
  }
}
