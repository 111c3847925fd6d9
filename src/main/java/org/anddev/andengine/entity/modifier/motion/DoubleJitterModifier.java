/*
 * Adds a third start/end pair to the jitter chain. When JitterModifier hands over two pairs,
 * applyJitter draws one more: the start from centerZ±jitterZ and the end from centerW±jitterW. It
 * then passes all six values to applyDoubleJitter. As with the other pairs, randomBetween raises
 * any lower bound below zero to zero.
 */
package org.anddev.andengine.entity.modifier.motion;

public abstract class DoubleJitterModifier extends JitterModifier
{
  protected final float centerZ;
  protected final float centerW;
  protected final float jitterZ;
  protected final float jitterW;

  public DoubleJitterModifier(float baseX, float baseY, float randomX, float randomY, float centerX, float centerY, float jitterX, float jitterY, float centerZ, float centerW, float jitterZ, float jitterW, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, centerX, centerY, jitterX, jitterY, maxTime);
    this.centerZ = centerZ;
    this.centerW = centerW;
    this.jitterZ = jitterZ;
    this.jitterW = jitterW;
  }

  @Override
  public final void applyJitter(org.anddev.andengine.d.b.a_2 entity, float startX, float endX, float startY, float endY)
  {
    float lowZ = this.centerZ - this.jitterZ;
    float highZ = this.centerZ + this.jitterZ;
    float startZ = randomBetween(lowZ, highZ);
    float endZ = randomBetween(this.centerW - this.jitterW, this.centerW + this.jitterW);
    applyDoubleJitter(entity, startX, endX, startY, endY, startZ, endZ);
  }

  protected abstract void applyDoubleJitter(org.anddev.andengine.d.b.a_2 entity, float startX, float endX, float startY, float endY, float startZ, float endZ);
}
