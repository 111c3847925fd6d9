/*
 * Third-pass handler that turns the stored config values into initializers and modifiers and
 * passes each one to the sink, which is the emitter the loader built. Each element adds its
 * numbers to the loader's valueMap. Then every block checks again whether its full set of keys has
 * arrived. A latch flag on the loader lets each block fire at most once, so the order of elements
 * in the file decides when a block fires. Nothing happens until the emitter pass sets
 * emitterCreated. Lifespan-based modifiers and the orbit read the lifespan and source position
 * that the emitter pass copied onto the loader.
 */
package org.anddev.andengine.e.c;

import org.anddev.andengine.d.b.b_2;
import org.anddev.andengine.entity.modifier.motion.SizeModifier;
import org.xml.sax.Attributes;

final class ModifierHandler
  implements ElementHandler
{
  /**
   * Starts at 0 and changes only when the emitterType element is first seen. The type-0 gravity
   * and velocity blocks can therefore fire on this default before that element arrives.
   */
  int emitterType;
  final ParticleConfigLoader loader;
  /**
   * Receives every initializer and modifier built here. useModifierHandler supplies it as the
   * emitter reference held at registration time.
   */
  private final b_2 sink;

  ModifierHandler(ParticleConfigLoader loader, b_2 sink)
  {
    this.loader = loader;
    this.sink = sink;
    this.emitterType = 0;
  }

  @Override
  public final void handle(String elementName, Attributes atts)
  {
    // Until the emitter pass has run, every element is ignored and its values are not stored.
    if (this.loader.emitterCreated) {
      // Attributes are tried in this order: x (with y), then value, then red (with green, blue and
      // alpha). An element with none of these only runs the checks again.
      if (atts.getIndex("x") != -1) {
        this.loader.valueMap.put(elementName, new ConfigValue(this.loader, atts.getValue("x"), atts.getValue("y")));
      } else if (atts.getIndex("value") != -1) {
        this.loader.valueMap.put(elementName, new ConfigValue(this.loader, atts.getValue("value")));
      } else if (atts.getIndex("red") != -1) {
        this.loader.valueMap.put(elementName, new ConfigValue(this.loader, atts.getValue("red"), atts.getValue("green"), atts.getValue("blue"), atts.getValue("alpha")));
      }

      if ((!this.loader.emitterTypeSet) && (this.loader.valueMap.containsKey("emitterType"))) {
        // The float is truncated, so a value of 1.7 gives type 1.
        this.emitterType = ((int)((ConfigValue)this.loader.valueMap.get("emitterType")).first);
        this.loader.emitterTypeSet = true;
      }

      // Only the first slot of each value is used, cast to int, for the blend initializer.
      if ((!this.loader.blendSet) && (this.loader.valueMap.containsKey("blendFuncSource")) && (this.loader.valueMap.containsKey("blendFuncDestination")))
      {
        ConfigValue blendSource = (ConfigValue)this.loader.valueMap.get("blendFuncSource");
        ConfigValue blendDest = (ConfigValue)this.loader.valueMap.get("blendFuncDestination");
        this.sink.a(new org.anddev.andengine.entity.modifier.basic.BlendFunctionInitializer((int)blendSource.first, (int)blendDest.first));
        this.loader.blendSet = true;
      }

      // Setting lifeSpanSet here also opens the orbit block for type 1 emitters.
      if ((!this.loader.lifeSpanSet) && (this.loader.valueMap.containsKey("particleLifeSpan")) && (this.loader.valueMap.containsKey("particleLifespanVariance")))
      {
        ConfigValue lifeSpan = (ConfigValue)this.loader.valueMap.get("particleLifeSpan");
        ConfigValue lifeSpanVariance = (ConfigValue)this.loader.valueMap.get("particleLifespanVariance");
        // The range is the lifespan plus or minus its variance, and only the upper end is clamped
        // at zero. Lifespan 2 with variance 0.5 gives 1.5 to 2.5.
        float minLifeSpan = lifeSpan.first - lifeSpanVariance.first;
        float maxLifeSpan = lifeSpan.first + lifeSpanVariance.first;
        if (maxLifeSpan < 0.0F)
          maxLifeSpan = 0.0F;
        this.sink.a(new org.anddev.andengine.entity.modifier.basic.LifeSpanInitializer(minLifeSpan, maxLifeSpan));
        this.loader.lifeSpanSet = true;
      }

      if ((!this.loader.lifeSpanSet) && (this.loader.valueMap.containsKey("particleLifeSpan")) && (this.loader.valueMap.containsKey("particleLifespanVariance")))
      {
        ConfigValue lifeSpan = (ConfigValue)this.loader.valueMap.get("particleLifeSpan");
        ConfigValue lifeSpanVariance = (ConfigValue)this.loader.valueMap.get("particleLifespanVariance");
        float minLifeSpan = lifeSpan.first - lifeSpanVariance.first;
        float maxLifeSpan = lifeSpan.first + lifeSpanVariance.first;
        if (maxLifeSpan < 0.0F)
          maxLifeSpan = 0.0F;
        this.sink.a(new org.anddev.andengine.d.b.c.a_2(minLifeSpan, maxLifeSpan));
        this.loader.lifeSpanSet = true;
      }

      if ((!this.loader.sizeSet) && (this.loader.valueMap.containsKey("startParticleSize")) && (this.loader.valueMap.containsKey("startParticleSizeVariance")) && (this.loader.valueMap.containsKey("finishParticleSize")) && (this.loader.valueMap.containsKey("FinishParticleSizeVariance")))
      {
        ConfigValue sizeStart = (ConfigValue)this.loader.valueMap.get("startParticleSize");
        ConfigValue sizeStartVariance = (ConfigValue)this.loader.valueMap.get("startParticleSizeVariance");
        ConfigValue sizeEnd = (ConfigValue)this.loader.valueMap.get("finishParticleSize");
        ConfigValue sizeEndVariance = (ConfigValue)this.loader.valueMap.get("FinishParticleSizeVariance");

        // Uses the first slot of each value and spreads the change over the lifespan copied by the
        // emitter pass.
        this.sink.a(new SizeModifier(sizeStart.first, sizeEnd.first, sizeStartVariance.first, sizeEndVariance.first, this.loader.particleLifeSpan));

        this.loader.sizeSet = true;
      }

      if ((!this.loader.rotationSet) && (this.loader.valueMap.containsKey("rotationStart")) && (this.loader.valueMap.containsKey("rotationStartVariance")) && (this.loader.valueMap.containsKey("rotationEnd")) && (this.loader.valueMap.containsKey("rotationEndVariance")))
      {
        ConfigValue rotStart = (ConfigValue)this.loader.valueMap.get("rotationStart");
        ConfigValue rotStartVariance = (ConfigValue)this.loader.valueMap.get("rotationStartVariance");
        ConfigValue rotEnd = (ConfigValue)this.loader.valueMap.get("rotationEnd");
        ConfigValue rotEndVariance = (ConfigValue)this.loader.valueMap.get("rotationEndVariance");
        // Unlike the size and color blocks, rotation gets no lifespan argument. Start and end each
        // take their variance separately.
        this.sink.a(new org.anddev.andengine.entity.modifier.motion.RotationModifier(rotStart.first, rotEnd.first, rotStartVariance.first, rotEndVariance.first));

        this.loader.rotationSet = true;
      }

      // These four values need red, green, blue and alpha attributes. An element given only value
      // leaves the other slots at 0.
      if ((!this.loader.colorSet) && (this.loader.valueMap.containsKey("startColor")) && (this.loader.valueMap.containsKey("startColorVariance")) && (this.loader.valueMap.containsKey("finishColor")) && (this.loader.valueMap.containsKey("finishColorVariance")))
      {
        ConfigValue colorStart = (ConfigValue)this.loader.valueMap.get("startColor");
        ConfigValue colorStartVariance = (ConfigValue)this.loader.valueMap.get("startColorVariance");
        ConfigValue colorEnd = (ConfigValue)this.loader.valueMap.get("finishColor");
        ConfigValue colorEndVariance = (ConfigValue)this.loader.valueMap.get("finishColorVariance");
        // The fourth slot, alpha, goes to its own modifier over the lifespan.
        this.sink.a(new org.anddev.andengine.entity.modifier.motion.ClampedAlphaModifier(colorStart.fourth, colorEnd.fourth, colorStartVariance.fourth, colorEndVariance.fourth, this.loader.particleLifeSpan));

        // Slots one to three, red, green and blue, each get start, end and both variances, spread
        // over the same lifespan.
        this.sink.a(new org.anddev.andengine.entity.modifier.motion.ColorModifier(colorStart.first, colorEnd.first, colorStartVariance.first, colorEndVariance.first, colorStart.second, colorEnd.second, colorStartVariance.second, colorEndVariance.second, colorStart.third, colorEnd.third, colorStartVariance.third, colorEndVariance.third, this.loader.particleLifeSpan));

        this.loader.colorSet = true;
      }

      // Applies only to type 0 emitters, including the default before emitterType is read.
      if ((!this.loader.gravitySet) && (this.emitterType == 0) && (this.loader.valueMap.containsKey("gravity")))
      {
        ConfigValue gravity = (ConfigValue)this.loader.valueMap.get("gravity");
        // The y component is negated before it reaches the initializer.
        this.sink.a(new org.anddev.andengine.d.b.b.a_2(gravity.first, -gravity.second));
        this.loader.gravitySet = true;
      }

      // Also type 0 only. Setting angleSet here is what lets the acceleration block below fire.
      if ((!this.loader.angleSet) && (this.emitterType == 0) && (this.loader.valueMap.containsKey("angle")) && (this.loader.valueMap.containsKey("angleVariance")) && (this.loader.valueMap.containsKey("speed")) && (this.loader.valueMap.containsKey("speedVariance")))
      {
        ConfigValue angle = (ConfigValue)this.loader.valueMap.get("angle");
        ConfigValue angleVariance = (ConfigValue)this.loader.valueMap.get("angleVariance");
        ConfigValue speed = (ConfigValue)this.loader.valueMap.get("speed");
        ConfigValue speedVariance = (ConfigValue)this.loader.valueMap.get("speedVariance");
        // Speed 100 with variance 20 gives 80 to 120, and angle 90 with variance 10 gives 80 to
        // 100.
        float minSpeed = speed.first - speedVariance.first;
        float maxSpeed = speed.first + speedVariance.first;
        float minAngle = angle.first - angleVariance.first;
        float maxAngle = angle.first + angleVariance.first;
        this.sink.a(new org.anddev.andengine.entity.modifier.basic.VelocityInitializer(minSpeed, maxSpeed, minAngle, maxAngle));

        this.loader.angleSet = true;
      }

      // Unlike gravity and velocity, this needs the emitterType element to have been read and the
      // velocity block to have fired. Each variance is passed next to its base value, not as a
      // range.
      if ((this.loader.emitterTypeSet) && (this.emitterType == 0) && (!this.loader.radialAccelSet) && (this.loader.angleSet) && (this.loader.valueMap.containsKey("radialAcceleration")) && (this.loader.valueMap.containsKey("radialAccelVariance")) && (this.loader.valueMap.containsKey("tangentialAcceleration")) && (this.loader.valueMap.containsKey("tangentialAccelVariance")))
      {
        ConfigValue radialAccel = (ConfigValue)this.loader.valueMap.get("radialAcceleration");
        ConfigValue radialAccelV = (ConfigValue)this.loader.valueMap.get("radialAccelVariance");
        ConfigValue tangAccel = (ConfigValue)this.loader.valueMap.get("tangentialAcceleration");
        ConfigValue tangAccelV = (ConfigValue)this.loader.valueMap.get("tangentialAccelVariance");
        this.sink.a(new org.anddev.andengine.entity.modifier.motion.AccelerationModifier(radialAccel.first, radialAccelV.first, tangAccel.first, tangAccelV.first));
        this.loader.radialAccelSet = true;
      }

      // Type 1 orbits the source position stored by the emitter pass. It waits for the lifespan latch.
      if ((this.loader.emitterTypeSet) && (this.emitterType == 1) && (!this.loader.tangentialAccelSet) && (this.loader.lifeSpanSet) && (this.loader.valueMap.containsKey("angle")) && (this.loader.valueMap.containsKey("angleVariance")) && (this.loader.valueMap.containsKey("maxRadius")) && (this.loader.valueMap.containsKey("maxRadiusVariance")) && (this.loader.valueMap.containsKey("minRadius")) && (this.loader.valueMap.containsKey("rotatePerSecond")) && (this.loader.valueMap.containsKey("rotatePerSecondVariance")))
      {
        ConfigValue angle = (ConfigValue)this.loader.valueMap.get("angle");
        ConfigValue angleVariance = (ConfigValue)this.loader.valueMap.get("angleVariance");
        ConfigValue maxRadius = (ConfigValue)this.loader.valueMap.get("maxRadius");
        ConfigValue maxRadiusVariance = (ConfigValue)this.loader.valueMap.get("maxRadiusVariance");
        ConfigValue minRadius = (ConfigValue)this.loader.valueMap.get("minRadius");
        ConfigValue rotatePerSecond = (ConfigValue)this.loader.valueMap.get("rotatePerSecond");
        ConfigValue rotatePerSecondVariance = (ConfigValue)this.loader.valueMap.get("rotatePerSecondVariance");
        // The centre is the sourceX and sourceY copy kept on the loader, because valueMap was
        // cleared before this pass. minRadius has no variance.
        this.sink.a(new org.anddev.andengine.entity.modifier.motion.OrbitModifier(maxRadius.first, maxRadiusVariance.first, minRadius.first, rotatePerSecond.first, rotatePerSecondVariance.first, angle.first, angleVariance.first, this.loader.sourceX, this.loader.sourceY));

        // The orbit is latched with tangentialAccelSet rather than a flag of its own.
        this.loader.tangentialAccelSet = true;
      }
    }
  }
}
