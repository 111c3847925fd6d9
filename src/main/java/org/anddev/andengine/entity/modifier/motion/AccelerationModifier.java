/*
 * Gives each entity a random radial and tangential acceleration when it is set up, then nudges its
 * velocity by them on every update. a(...) draws the two values, stores them under keys 5 and 6
 * and only then calls applyVelocity, which reads them back from the ModifierState. b(...) adds
 * them scaled by the time since the previous update.
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.EntityModifier;
import org.anddev.andengine.entity.modifier.ModifierState;

public final class AccelerationModifier extends EntityModifier
  implements org.anddev.andengine.d.b.c.b
{
  private final float radialAccel;
  private final float radialAccelVariance;
  private final float tangentialAccel;
  private final float tangentialAccelVariance;
  private final float startTime;

  public AccelerationModifier(float radialAccel, float radialAccelVariance, float tangentialAccel, float tangentialAccelVariance)
  {
    this.radialAccel = radialAccel;
    this.radialAccelVariance = radialAccelVariance;
    this.tangentialAccel = tangentialAccel;
    this.tangentialAccelVariance = tangentialAccelVariance;
    this.startTime = 0f;
  }

  /**
   * A lower bound below zero becomes zero, so a range of 2±3 is drawn from [0, 5]; equal bounds
   * return max with no random draw.
   */
  private static float randomBetween(float min, float max)
  {
    if (min < 0f)
      min = 0f;
    return min != max ? org.anddev.andengine.g.g.a.nextFloat() * (max - min) + min : max;
  }

  // Adds a radial and a tangential component, relative to the direction between the two positions, to the velocity
  private static void applyVelocity(org.anddev.andengine.d.b.a_2 entity, float factor)
  {
    ModifierState state = (ModifierState)entity.p();
    org.anddev.andengine.c.b.a.a_2 velocity = entity.s();
    float dx = entity.d() - entity.f();
    float dy = entity.e() - entity.g();
    // The 0.01 floor avoids dividing by zero when the two positions coincide. With dx 3 and dy 4
    // the distance is 5 and the direction (0.6, 0.8).
    float distance = (float)Math.max(0.01D, Math.sqrt(dx * dx + dy * dy));
    float dirX = dx / distance;
    float dirY = dy / distance;
    float radialX = state.radialAccel * dirX;
    float radialY = state.radialAccel * dirY;
    // The tangent is perpendicular to the direction. Direction (1,0) with tangentialAccel 3 gives
    // (0,-3).
    float tangentX = -dirY * -state.tangentialAccel;
    float tangentY = -state.tangentialAccel * dirX;
    velocity.a(velocity.b() + (tangentX + radialX) * factor, (tangentY + radialY) * factor + velocity.c());
  }

  @Override
  public final void a(org.anddev.andengine.d.b.a_2 entity)
  {
    float low = this.radialAccel - this.radialAccelVariance;
    float high = this.radialAccel + this.radialAccelVariance;
    float radialSpeed = randomBetween(low, high);
    float tangentialSpeed = randomBetween(this.tangentialAccel - this.tangentialAccelVariance, this.tangentialAccel + this.tangentialAccelVariance);
    setValue(entity, 5, radialSpeed);
    setValue(entity, 6, tangentialSpeed);
    // A factor of 0 makes both added components zero.
    applyVelocity(entity, 0f);
  }

  @Override
  public final void b(org.anddev.andengine.d.b.a_2 entity)
  {
    ModifierState state;
    float elapsed;
    synchronized (entity)
    {
      state = (ModifierState)entity.p();
      elapsed = entity.a();
      // A backwards step clamps to zero, and lastTime is updated even when the window check below
      // fails.
      float delta = Math.max(0f, elapsed - state.lastTime);
      state.lastTime = elapsed;
      if ((elapsed > this.startTime) && (elapsed < entity.q()))
      {
        // Each update adds the acceleration over the time since the last one.
        applyVelocity(entity, delta);
      }
    }
  }
}
