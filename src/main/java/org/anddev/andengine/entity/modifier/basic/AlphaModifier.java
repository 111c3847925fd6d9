package org.anddev.andengine.entity.modifier.basic;

public final class AlphaModifier extends org.anddev.andengine.d.b.b.c
{
  public AlphaModifier(float minAlpha, float maxAlpha)
  {
    super(minAlpha, maxAlpha);
  }

  @Override
  protected final void a(org.anddev.andengine.d.b.a_2 entity, float alpha)
  {
    // The drawn value is the particle's lifetime; a negative one becomes 0.
    if (alpha <= 0.0F)
      alpha = 0.0F;
    entity.e(alpha);
  }
}
