/*
 * Moves each entity on a spiral around a fixed pivot. a(...) draws a radius, an angular speed and
 * a start angle, stores them, places the entity at its start point, and then derives a radius
 * speed that shrinks the radius to zero over q() time units. b(...) advances the angle and radius
 * by the time since the previous update. Once the radius reaches stopRadius, the entity is passed
 * to entity.r().
 */
package org.anddev.andengine.entity.modifier.motion;

import org.anddev.andengine.entity.modifier.EntityModifier;
import org.anddev.andengine.entity.modifier.ModifierState;

public final class OrbitModifier extends EntityModifier
  implements org.anddev.andengine.d.b.c.b
{
  final float piTimes180;
  private final float radius;
  private final float radiusVariance;
  private final float stopRadius;
  private final float degreesPerSecond;
  private final float degreesPerSecondVariance;
  private final float startAngle;
  private final float startAngleVariance;
  private final float pivotX;
  private final float pivotY;
  private final float startTime;

  public OrbitModifier(float radius, float radiusVariance, float stopRadius, float degreesPerSecond, float degreesPerSecondVariance, float startAngle, float startAngleVariance, float pivotX, float pivotY)
  {
    this.piTimes180 = 565.4867F;
    this.radius = radius;
    this.radiusVariance = radiusVariance;
    this.stopRadius = stopRadius;
    this.degreesPerSecond = degreesPerSecond;
    this.degreesPerSecondVariance = degreesPerSecondVariance;
    this.startAngle = startAngle;
    this.startAngleVariance = startAngleVariance;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.startTime = 0f;
  }

  /**
   * With clampToZero false a negative lower bound is kept, which a(...) relies on for the angular
   * speed and the start angle.
   */
  private static float randomBetween(float min, float max, boolean clampToZero)
  {
    if ((clampToZero) && (min < 0f))
      min = 0f;
    return min != max ? org.anddev.andengine.g.g.a.nextFloat() * (max - min) + min : max;
  }

  // Spirals the entity around the pivot; it is removed once the radius reaches the stop radius
  private void applyRotation(org.anddev.andengine.d.b.a_2 entity, float delta)
  {
    ModifierState state = (ModifierState)entity.p();
    state.angle -= state.angularSpeed * delta;
    state.radius -= state.radiusSpeed * delta;
    // The angle is in degrees and decreases for a positive speed. At angle 0 with radius 10 and
    // pivot (100, 100), the entity is placed at (90, 100).
    entity.a((float)(this.pivotX - Math.cos(state.angle / 180.0F * Math.PI) * state.radius),
        (float)(this.pivotY - Math.sin(state.angle / 180.0F * Math.PI) * state.radius));
    if (state.radius <= this.stopRadius)
      entity.r();
  }

  @Override
  public final void a(org.anddev.andengine.d.b.a_2 entity)
  {
    float lowRadius = this.radius - this.radiusVariance;
    float highRadius = this.radius + this.radiusVariance;
    float radius = randomBetween(lowRadius, highRadius, true);
    float lowSpeed = this.degreesPerSecond - this.degreesPerSecondVariance;
    float highSpeed = this.degreesPerSecond + this.degreesPerSecondVariance;
    float angularSpeed = randomBetween(lowSpeed, highSpeed, false);
    float lowAngle = this.startAngle - this.startAngleVariance;
    float highAngle = this.startAngle + this.startAngleVariance;
    float angle = randomBetween(lowAngle, highAngle, false);
    setValue(entity, 8, radius);
    setValue(entity, 7, angularSpeed);
    setValue(entity, 9, angle);
    entity.s().a();
    // This runs with delta 0, so it only sets the start position; the radius speed stored
    // afterwards is multiplied by zero here. If stopRadius is at least the drawn radius,
    // entity.r() is already called at this point.
    applyRotation(entity, 0f);
    // A radius of 100 with q() of 2 gives 50 per time unit, so the radius reaches 0 as elapsed
    // reaches 2. The 0.01 floor avoids dividing by zero.
    float radiusSpeed = (float)(radius / Math.max(0.01D, entity.q()));
    setValue(entity, 16, radiusSpeed);
  }

  @Override
  public final void b(org.anddev.andengine.d.b.a_2 entity)
  {
    ModifierState state;
    float elapsed;
    float delta;
    synchronized (entity)
    {
      state = (ModifierState)entity.p();
      elapsed = entity.a();
      delta = Math.max(0f, elapsed - state.lastTime);
      state.lastTime = elapsed;
      if ((elapsed > this.startTime) && (elapsed < entity.q()))
      {
        entity.q();
        applyRotation(entity, delta);
      }
    }
  }
}
