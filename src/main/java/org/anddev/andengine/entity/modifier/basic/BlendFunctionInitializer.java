/*
 * Particle initializer that hands each new particle the fixed source and destination blend factors
 * given at construction.
 */
package org.anddev.andengine.entity.modifier.basic;

import org.anddev.andengine.d.b.b.d;

public final class BlendFunctionInitializer
  implements d
{
  /**
   * Both factors are stored unchecked and passed on as given.
   */
  private final int sourceBlend;
  private final int destinationBlend;

  public BlendFunctionInitializer(int sourceBlend, int destinationBlend)
  {
    this.sourceBlend = sourceBlend;
    this.destinationBlend = destinationBlend;
  }

  @Override
  public final void a(org.anddev.andengine.d.b.a_2 entity)
  {
    // Every particle gets the same blend function (source, destination).
    entity.a(this.sourceBlend, this.destinationBlend);
  }
}
