/*
 * Tweens three color values between randomly drawn start and end points. The three start/end pairs
 * come from three superclass levels: base/random, center/jitter, and centerZ/centerW with
 * jitterZ/jitterW. They arrive together in applyDoubleJitter, which stores the three differences
 * under keys 2 to 4 and applies the starts. Each update then adds each difference times progress
 * to that axis's origin.
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.ModifierState;

public final class ColorModifier extends DoubleJitterModifier
{
  public ColorModifier(float baseX, float baseY, float randomX, float randomY, float centerX, float centerY, float jitterX, float jitterY, float centerZ, float centerW, float jitterZ, float jitterW, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, centerX, centerY, jitterX, jitterY, centerZ, centerW, jitterZ, jitterW, maxTime);
  }

  @Override
  protected final void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress)
  {
    ModifierState state = (ModifierState)entity.p();
    // The axes start from baseX, centerX and centerZ. With baseX 5, redDelta 10 and progress 0.3, red
    // is 8.
    float red = this.baseX + state.redDelta * progress;
    float green = this.centerX + state.greenDelta * progress;
    float blue = this.centerZ + progress * state.blueDelta;
    entity.a(red, green, blue);
  }

  @Override
  protected final void applyDoubleJitter(org.anddev.andengine.d.b.a_2 entity, float startX, float endX, float startY, float endY, float startZ, float endZ)
  {
    setValue(entity, 2, endX - startX);
    setValue(entity, 3, endY - startY);
    setValue(entity, 4, endZ - startZ);
    entity.a(startX, startY, startZ);
  }
}
