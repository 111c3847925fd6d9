package org.anddev.andengine.entity.modifier.basic;

public final class LifeSpanInitializer extends org.anddev.andengine.d.b.b.c
{
  public LifeSpanInitializer(float minLifeSpan, float maxLifeSpan)
  {
    super(minLifeSpan, maxLifeSpan);
  }

  @Override
  protected final void a(org.anddev.andengine.d.b.a_2 entity, float lifeSpan)
  {
    // The drawn value is the particle's lifetime; a negative one becomes 0.
    if (lifeSpan <= 0.0F)
      lifeSpan = 0.0F;
    entity.e(lifeSpan);
  }
}
