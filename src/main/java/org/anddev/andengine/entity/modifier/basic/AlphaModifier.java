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
    // Only the lower bound is clamped; alpha above 1 passes through.
    if (alpha <= 0.0F)
      alpha = 0.0F;
    entity.e(alpha);
  }
}
