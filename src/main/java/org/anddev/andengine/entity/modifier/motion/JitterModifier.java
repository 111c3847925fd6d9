/*
 * Extends the timed setup with a second random start/end pair. applyOffset keeps the pair
 * TimedModifier drew, adds one drawn from centerX±jitterX and centerY±jitterY, and passes both to
 * applyJitter. With centerX 1 and jitterX 0.5, the second start lies in [0.5, 1.5].
 */
package org.anddev.andengine.entity.modifier.motion;

public abstract class JitterModifier extends TimedModifier
{
  protected final float centerX;
  protected final float centerY;
  protected final float jitterX;
  protected final float jitterY;

  public JitterModifier(float baseX, float baseY, float randomX, float randomY, float centerX, float centerY, float jitterX, float jitterY, float maxTime)
  {
    super(baseX, baseY, randomX, randomY, maxTime);
    this.centerX = centerX;
    this.centerY = centerY;
    this.jitterX = jitterX;
    this.jitterY = jitterY;
  }

  @Override
  public final void applyOffset(org.anddev.andengine.d.b.a_2 entity, float start, float end)
  {
    float lowX = this.centerX - this.jitterX;
    float highX = this.centerX + this.jitterX;
    float secondStart = randomBetween(lowX, highX);
    float secondEnd = randomBetween(this.centerY - this.jitterY, this.centerY + this.jitterY);
    applyJitter(entity, start, end, secondStart, secondEnd);
  }

  protected abstract void applyJitter(org.anddev.andengine.d.b.a_2 entity, float startX, float endX, float startY, float endY);
}
