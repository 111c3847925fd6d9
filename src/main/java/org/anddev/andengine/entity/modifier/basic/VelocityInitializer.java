/*
 * Particle initializer that turns a drawn speed and angle into a velocity vector set on the
 * particle.
 */
package org.anddev.andengine.entity.modifier.basic;

public final class VelocityInitializer extends org.anddev.andengine.d.b.b.b
{
  public VelocityInitializer(float minSpeed, float maxSpeed, float minAngle, float maxAngle)
  {
    super(minSpeed, maxSpeed, minAngle, maxAngle);
  }

  @Override
  protected final void a(org.anddev.andengine.d.b.a_2 entity, float speed, float angle)
  {
    // angle is given in degrees
    float velocityX = (float) Math.sin(0.017453292F * angle) * speed;
    // Angle 0 gives (0, speed); angle 90 with speed 10 gives about (10, 0).
    float velocityY = (float) Math.cos(0.017453292F * angle) * speed;
    entity.s().a(velocityX, velocityY);
  }
}
