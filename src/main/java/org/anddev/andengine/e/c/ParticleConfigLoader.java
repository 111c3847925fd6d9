/*
 * Loads a particle effect from an XML asset in passes that share one parser setup. Each pass
 * registers one handler for every known tag and then calls load. The texture pass decodes an
 * embedded texture (or setTexture supplies one), the emitter pass builds the particle system, and
 * the modifier pass attaches initializers and modifiers to it. Handlers share state only through
 * this object's fields. One is valueMap of parsed values, which each load clears. The others are
 * flags that record what has been built, which load never resets.
 */
package org.anddev.andengine.e.c;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.g.k;
import org.anddev.andengine.opengl.c.c.b_2;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ParticleConfigLoader
{
  /**
   * Every tag the format accepts, the root included; any other tag stops the parse. All passes
   * register this same list, so every tag reaches whichever handler is current.
   */
  private static final String[] PARAM_KEYS = { "particleEmitterConfig", "sourcePosition", 
    "sourcePositionVariance", "speed", "speedVariance", "particleLifeSpan", 
    "particleLifespanVariance", "angle", "angleVariance", "gravity", 
    "radialAcceleration", "tangentialAcceleration", "radialAccelVariance", 
    "tangentialAccelVariance", "startColor", "startColorVariance", 
    "finishColor", "finishColorVariance", 
    "maxParticles", "startParticleSize", 
    "startParticleSizeVariance", "finishParticleSize", 
    "finishParticleSizeVariance", "FinishParticleSizeVariance", 
    "duration", "emitterType", "maxRadius", "maxRadiusVariance", 
    "minRadius", "rotatePerSecond", "rotatePerSecondVariance", 
    "rotationStart", "rotationStartVariance", "rotationEnd", "rotationEndVariance", 
    "blendFuncSource", "blendFuncDestination", "texture" };

  /**
   * Maps a tag name to the current handler. Each use method overwrites every entry, so only the
   * handler registered last is active.
   */
  private final HashMap handlers = new HashMap();
  public boolean textureLoaded = false;
  public boolean emitterCreated = false;
  public boolean initialized = false;

  protected b_2 texture;
  public org.anddev.andengine.opengl.c.a.a.a_2 textureRegion;
  protected org.anddev.andengine.entity.modifier.PausableParticleSystem emitter;
  protected Context context;

  /**
   * Written by the emitter pass and read by the modifier pass.
   */
  float sourceX = 0.0F; float sourceY = 0.0F; float particleLifeSpan = 0.0F; float emitterSpeed = 0.0F;
  /**
   * Latches that ModifierHandler sets so each of its blocks adds at most once. load does not clear
   * them.
   */
  boolean emitterTypeSet = false; boolean angleSet = false; boolean gravitySet = false; boolean spawnSet = false; boolean sizeSet = false; boolean lifeSpanSet = false; boolean radiusSet = false; boolean colorSet = false; boolean blendSet = false; boolean rotationSet = false; boolean radialAccelSet = false; boolean tangentialAccelSet = false;

  ValueResolver valueResolver = null;
  final Map valueMap;
  private String assetBasePath;

  public ParticleConfigLoader(Context pContext, String pAssetBasePath, ValueResolver pValueResolver)
  {
    // "fx/" and an empty path pass, while "fx" throws. A null path fails on endsWith.
    if (!pAssetBasePath.endsWith("/")) { if (pAssetBasePath.length() != 0)
        throw new IllegalStateException(
          "pAssetBasePath must end with '/' or be lenght zero."); }

    this.assetBasePath = pAssetBasePath;
    this.context = pContext;
    this.valueResolver = pValueResolver;
    this.valueMap = new HashMap();
  }

  private void registerHandlers(String[] keys, ElementHandler handler) {
    for (int i = keys.length - 1; i >= 0; i--) {
      this.handlers.put(keys[i], handler);
    }
  }

  // Smallest power-of-two sizes (at least 2) that hold the given width and height.
  static int[] nextPowerOfTwoSizes(int width, int height) {
    int[] sizes = { width, height };
    int[] powerSizes = { 2, 2 };
    for (int i = 0; i < sizes.length; i++) {
      // Doubling from 2: a width of 100 goes 2, 4, ... up to 128, and 0 or 1 stays 2.
      while (powerSizes[i] < sizes[i]) {
        powerSizes[i] <<= 1;
      }
    }
    return powerSizes;
  }

  public final org.anddev.andengine.entity.modifier.PausableParticleSystem getEmitter() {
    // Null until the emitter pass builds one. A later element in that pass may replace it.
    return this.emitter;
  }

  public final void load(Context context, String assetFileName) throws IOException
  {
    // The name is appended directly to the base path. If opening fails, IOException is thrown
    // before the try, with no stream to close.
    InputStream in = context.getAssets().open(this.assetBasePath + assetFileName);
    try {
      // Values from an earlier pass are dropped; only latch flags and copied fields carry over.
      this.valueMap.clear();
      SAXParserFactory stf = SAXParserFactory.newInstance();
      // The handlers match tags by localName, which only a namespace-aware parser fills in.
      stf.setNamespaceAware(true);
      SAXParser st = stf.newSAXParser();
      XMLReader xr = st.getXMLReader();

      // External entities are never fetched.
      xr.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      // A new content handler per load reads the handlers map, so the handler registered just
      // before load decides this pass.
      xr.setContentHandler(new ConfigXmlHandler(this.handlers));

      xr.parse(new InputSource(new BufferedInputStream(in)));
    } catch (SAXException se) {
      // Parser errors are caught and passed to g.e.a. IOException from parse and the handlers'
      // runtime exceptions are not caught here.
      org.anddev.andengine.g.e.a(se);
    } catch (ParserConfigurationException pce) {
      org.anddev.andengine.g.e.a(pce);
    } finally {
      // k.a receives the stream on every exit path.
      k.a(in); }
  }

  public final void setTexture(b_2 texture)
  {
    // Replaces the texture pass: with textureLoaded set, TextureDataHandler skips and the emitter
    // pass can run.
    this.texture = texture;
    this.textureLoaded = true;
  }

  public final void useTextureHandler() {
    registerHandlers(PARAM_KEYS, new TextureDataHandler(this));
  }

  public final void useEmitterHandler() {
    registerHandlers(PARAM_KEYS, new EmitterSetupHandler(this));
  }

  public final void useModifierHandler() {
    // The emitter is read now, so this must follow the emitter pass. An emitter rebuilt later does
    // not reach this handler.
    org.anddev.andengine.entity.modifier.PausableParticleSystem current = this.emitter;
    registerHandlers(PARAM_KEYS, new ModifierHandler(this, current));
  }
}
