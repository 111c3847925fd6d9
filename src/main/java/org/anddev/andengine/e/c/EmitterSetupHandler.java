/*
 * Second-pass handler that builds the particle system from the emitter keys. Each element's
 * numbers go into the loader's valueMap. Once source position, its variance, maxParticles and
 * particleLifeSpan are all there, the emitter is created from them and the loaded texture.
 * emitterCreated is then raised, and the modifier pass waits for it.
 */
package org.anddev.andengine.e.c;

import org.xml.sax.Attributes;

final class EmitterSetupHandler
  implements ElementHandler
{
  final ParticleConfigLoader loader;

  EmitterSetupHandler(ParticleConfigLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public final void handle(String elementName, Attributes atts) {
    // Needs a texture from the texture pass or from setTexture. If texture decoding failed, the
    // flag is still false, so this throws on the first tag, the root included.
    if (!this.loader.textureLoaded)
    {
      throw new RuntimeException("Particle Texture is not ready");
    }

    // An x attribute wins over value, and y is read with it. An element with neither stores
    // nothing but still runs the check below.
    if (atts.getIndex("x") != -1) {
      this.loader.valueMap.put(elementName, new ConfigValue(this.loader, atts.getValue("x"), atts.getValue("y")));
    } else if (atts.getIndex("value") != -1) {
      this.loader.valueMap.put(elementName, new ConfigValue(this.loader, atts.getValue("value")));
    }

    // No latch guards this block, so once all four keys are stored, every later element rebuilds
    // the emitter from the current values.
    if ((this.loader.valueMap.containsKey("sourcePosition")) && (this.loader.valueMap.containsKey("sourcePositionVariance")) && (this.loader.valueMap.containsKey("maxParticles")) && (this.loader.valueMap.containsKey("particleLifeSpan")))
    {
      ConfigValue sourcePos = (ConfigValue)this.loader.valueMap.get("sourcePosition");
      ConfigValue sourcePosVariance = (ConfigValue)this.loader.valueMap.get("sourcePositionVariance");
      ConfigValue maxPart = (ConfigValue)this.loader.valueMap.get("maxParticles");
      ConfigValue partLifeSpan = (ConfigValue)this.loader.valueMap.get("particleLifeSpan");
      // maxParticles divided by lifespan, so 500 and 2 give 250. A zero lifespan gives 1 instead
      // of dividing by zero.
      float ppsecond = partLifeSpan.first != 0.0F ? maxPart.first / partLifeSpan.first : 1.0F;
      // Copied into loader fields because load clears valueMap before the modifier pass, which
      // still needs them.
      this.loader.sourceX = sourcePos.first;
      this.loader.sourceY = sourcePos.second;
      this.loader.particleLifeSpan = partLifeSpan.first;
      this.loader.emitter = new org.anddev.andengine.entity.modifier.PausableParticleSystem(new org.anddev.andengine.d.b.a.d(sourcePos.first, sourcePos.second, sourcePosVariance.first, sourcePosVariance.second), ppsecond, (int)maxPart.first, this.loader.texture);

      this.loader.emitterCreated = true;
    }
  }
}
