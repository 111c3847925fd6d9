/*
 * Base for modifiers that tween one value over a fixed time window. a(...) draws a start from
 * baseX±randomX and an end from baseY±randomY and hands them to applyOffset once. b(...) turns the
 * elapsed value into progress and calls applyProgress only while elapsed lies strictly between
 * minTime, which is 0, and maxTime.
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.EntityModifier;

public abstract class TimedModifier extends EntityModifier
  implements org.anddev.andengine.d.b.c.b
{
  protected final float baseX;
  protected final float baseY;
  protected final float randomX;
  protected final float randomY;
  protected final float minTime;
  protected final float maxTime;
  protected final float duration;

  public TimedModifier(float baseX, float baseY, float randomX, float randomY, float maxTime)
  {
    this.baseX = baseX;
    this.baseY = baseY;
    this.minTime = 0f;
    this.maxTime = maxTime;
    this.randomX = randomX;
    this.randomY = randomY;
    this.duration = (this.maxTime - this.minTime);
  }

  // Random value between min (clamped to zero) and max
  protected static float randomBetween(float min, float max)
  {
    if (min < 0f)
      min = 0f;
    return min != max ? org.anddev.andengine.g.g.a.nextFloat() * (max - min) + min : max;
  }

  /**
   * Progress is measured from baseX rather than from the start drawn in a(...).
   */
  protected final float toAbsolute(float progress, float delta)
  {
    return this.baseX + delta * progress;
  }

  @Override
  public final void a(org.anddev.andengine.d.b.a_2 entity)
  {
    float start = randomBetween(this.baseX - this.randomX, this.baseX + this.randomX);
    float end = randomBetween(this.baseY - this.randomY, this.baseY + this.randomY);
    applyOffset(entity, start, end);
  }

  @Override
  public final void b(org.anddev.andengine.d.b.a_2 entity)
  {
    float elapsed = entity.a();
    // The open window keeps progress strictly between 0 and 1; elapsed 3 with maxTime 10 gives
    // 0.3. A maxTime of 0 never passes the check, so duration is never divided by zero.
    if ((elapsed > this.minTime) && (elapsed < this.maxTime))
      applyProgress(entity, (elapsed - this.minTime) / this.duration);
  }

  protected abstract void applyProgress(org.anddev.andengine.d.b.a_2 entity, float progress);

  protected abstract void applyOffset(org.anddev.andengine.d.b.a_2 entity, float start, float end);
}
