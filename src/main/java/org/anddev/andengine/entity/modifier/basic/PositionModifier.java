package org.anddev.andengine.entity.modifier.basic;

import org.anddev.andengine.d.b.b.d;

public final class PositionModifier
  implements d
{
  private final int x;
  private final int y;

  public PositionModifier(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  @Override
  public final void a(org.anddev.andengine.d.b.a_2 entity)
  {
    // Every particle gets the same blend function (source, destination).
    entity.a(this.x, this.y);
  }
}
