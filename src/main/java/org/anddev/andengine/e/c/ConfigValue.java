/*
 * Holds up to four floats, each resolved from one attribute string through the loader's
 * ValueResolver; slots with no argument stay 0. The handlers use one argument for value
 * attributes, two for x and y, and four for red, green, blue and alpha.
 */
package org.anddev.andengine.e.c;

final class ConfigValue
{
  final ParticleConfigLoader loader;
  public final float first;
  public final float second;
  public final float third;
  public final float fourth;

  public ConfigValue(ParticleConfigLoader loader, String arg)
  {
    this.loader = loader;

    this.first = loader.valueResolver.resolveFloat(arg);
    this.second = 0.0F;
    this.third = 0.0F;
    this.fourth = 0.0F;
  }

  public ConfigValue(ParticleConfigLoader loader, String arg1, String arg2) {
    this.loader = loader;

    this.first = loader.valueResolver.resolveFloat(arg1);
    this.second = loader.valueResolver.resolveFloat(arg2);
    this.third = 0.0F;
    this.fourth = 0.0F;
  }

  public ConfigValue(ParticleConfigLoader loader, String arg1, String arg2, String arg3, String arg4) {
    this.loader = loader;

    this.first = loader.valueResolver.resolveFloat(arg1);
    this.second = loader.valueResolver.resolveFloat(arg2);
    this.third = loader.valueResolver.resolveFloat(arg3);
    this.fourth = loader.valueResolver.resolveFloat(arg4);
  }
}
