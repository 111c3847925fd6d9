/*
 * Wraps the particle system so both overridden calls are skipped while paused is true; otherwise
 * the GL10 call c and the step d pass through to the superclass.
 */
package org.anddev.andengine.entity.modifier;

import javax.microedition.khronos.opengles.GL10;

public final class PausableParticleSystem extends org.anddev.andengine.d.b.b_2
{
  private boolean paused = false;
  private boolean resumed = true;

  public PausableParticleSystem(org.anddev.andengine.d.b.a.c emitter, float rate, int maxCount, org.anddev.andengine.opengl.c.c.b_2 textureRegion)
  {
    super(emitter, rate, maxCount, textureRegion);
  }

  @Override
  protected final void c(GL10 gl, org.anddev.andengine.c.a.a_2 camera)
  {
    if (!this.paused)
      super.c(gl, camera);
  }

  @Override
  protected final void d(float elapsed)
  {
    // While not resumed, the update is passed no elapsed time
    if (!this.paused)
    {
      // A false resumed zeroes only one step, because it is set true right after.
      super.d(!this.resumed ? 0.0F : elapsed);
      this.resumed = true;
    }
  }
}
