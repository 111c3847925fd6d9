/*
 * Builds .pex files for each test, runs ParticleConfigLoader's texture, emitter and modifier
 * passes over them, and checks what they build. The particle system is inspected through private
 * fields read by name and is stepped by calling its protected update method through reflection.
 * JUnit builds a new instance for each test, so c and v start fresh every time. Because pex
 * replaces c, later load calls must pass that c.
 */
package org.anddev.andengine.e.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.anddev.andengine.d.b.a_2;
import org.anddev.andengine.d.b.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

/**
 * The .pex loader's passes as Gallery runs them. Test files are served by an AssetManager over a
 * temporary zip (assets/xml/...), given to the loader through a ContextWrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticleConfigLoaderTest {
	/**
	 * This stays the application context unless pex replaces it, so galleryLevelBuildsItsSystem
	 * reads white-marble.pex from the app's own assets.
	 */
	Context c = RuntimeEnvironment.getApplication();
	/**
	 * This resolver is shared by every loader a test builds. Values such as W and H must be put
	 * into it before the passes run.
	 */
	final ValueResolver v = new ValueResolver();

	/** A loader over .pex files given as (name, tags) pairs. */
	ParticleConfigLoader pex(String... files) throws IOException {
		// The zip is named like an APK so that AssetManager can open it, and the JVM deletes it on
		// exit.
		File z = File.createTempFile("pex", ".zip");
		z.deleteOnExit();
		try (ZipOutputStream o = new ZipOutputStream(new FileOutputStream(z))) {
			// The arguments alternate between a name and its tags. An odd count fails with
			// ArrayIndexOutOfBoundsException at files[i + 1].
			for (int i = 0; i < files.length; i += 2) {
				// The assets/ prefix plus the loader's base "xml/" makes load(c, "a.pex") open
				// assets/xml/a.pex inside the zip.
				o.putNextEntry(new ZipEntry("assets/xml/" + files[i]));
				o.write(("<particleEmitterConfig>" + files[i + 1] + "</particleEmitterConfig>").getBytes());
			}
		}
		AssetManager a = new AssetManager();
		a.addAssetPath(z.getPath());
		// This wraps the previous c, so the wrapper's getAssets serves the zip to both the loader
		// and later load calls.
		c = new ContextWrapper(c) {
			@Override
			public AssetManager getAssets() {
				return a;
			}
		};
		return new ParticleConfigLoader(c, "xml/", v);
	}

	/** value tags from (name, value) pairs */
	static String t(String... nv) {
		// For example, t("speed", "10") gives <speed value="10"/>.
		String s = "";
		for (int i = 0; i < nv.length; i += 2) {
			s += "<" + nv[i] + " value=\"" + nv[i + 1] + "\"/>";
		}
		return s;
	}

	/**
	 * The source is (100, 200) with no variance, so the spawn y of 200 can be checked directly.
	 */
	static final String SOURCE = "<sourcePosition x='100' y='200'/><sourcePositionVariance x='0' y='0'/>";

	/** Gallery.loadParticleConfig's order; an 8x8 region stands in for its point texture. */
	void passes(ParticleConfigLoader l, String f) throws IOException {
		l.useTextureHandler();
		l.load(c, f);
		// The emitter pass throws "Particle Texture is not ready" when no texture has been set
		// (see badFilesAbortTheLoad). When the texture pass loads nothing, an 8 by 8 region is set
		// here instead.
		if (!l.textureLoaded) {
			l.setTexture(new org.anddev.andengine.opengl.c.c.b_2(8, 8));
		}
		// Each pass reloads the whole file and only the chosen handler acts on it, so the passes
		// must run in this order.
		l.useEmitterHandler();
		l.load(c, f);
		l.useModifierHandler();
		l.load(c, f);
	}

	/** A stand-in field, by name. */
	static Object f(Object o, String n) throws Exception {
		return ReflectionHelpers.getField(o, n);
	}

	/**
	 * This returns the live ps list, not a copy, so it reflects every step taken so far.
	 */
	static List<a_2> update(b_2 s, float t) throws Exception {
		// The method is protected in another package, so it is called through reflection. A step
		// moves and modifies existing particles first and spawns new ones last.
		Method d = b_2.class.getDeclaredMethod("d", float.class);
		d.setAccessible(true);
		d.invoke(s, t);
		return (List<a_2>) f(s, "ps");
	}

	@Test
	public void galleryLevelBuildsItsSystem() throws Exception {
		v.values.put("W", new BigDecimal(480));
		v.values.put("H", new BigDecimal(800));
		ParticleConfigLoader l = new ParticleConfigLoader(c, "xml/", v);
		passes(l, "white-marble.pex");
		assertNull(l.textureRegion);
		assertEquals(240, l.sourceX, 0);
		assertEquals(400, l.sourceY, 0);
		assertEquals(10f, f(l.getEmitter(), "ra"));
		assertEquals(40, f(l.getEmitter(), "mx"));
		// blend, lifetime, gravity, velocity; size, rotation, alpha, colour, acceleration
		assertEquals(4, ((List<?>) f(l.getEmitter(), "in")).size());
		assertEquals(5, ((List<?>) f(l.getEmitter(), "mo")).size());
		// a repeated modifier pass adds nothing
		l.load(c, "white-marble.pex");
		assertEquals(5, ((List<?>) f(l.getEmitter(), "mo")).size());
	}

	@Test
	public void particlesGetWhatTheModifiersSet() throws Exception {
		ParticleConfigLoader l = pex("a.pex", t("emitterType", "0", "maxParticles", "20", "particleLifeSpan", "2",
				"particleLifespanVariance", "0.5", "blendFuncSource", "770", "blendFuncDestination", "1",
				"startParticleSize", "16", "startParticleSizeVariance", "0", "finishParticleSize", "32",
				"FinishParticleSizeVariance", "0", "rotationStart", "30", "rotationStartVariance", "0",
				"rotationEnd", "90", "rotationEndVariance", "0", "angle", "0", "angleVariance", "0",
				"speed", "10", "speedVariance", "0", "radialAcceleration", "4", "radialAccelVariance", "0",
				"tangentialAcceleration", "0", "tangentialAccelVariance", "0") + SOURCE
				+ "<startColor red='.2' green='0' blue='1' alpha='3'/><startColorVariance red='0' green='0' blue='0' alpha='0'/>"
				+ "<finishColor red='.6' green='0' blue='0' alpha='3'/><finishColorVariance red='0' green='0' blue='0' alpha='0'/>");
		passes(l, "a.pex");
		update(l.getEmitter(), 0.5f);
		// After 1 s of steps there are 10 particles. The first five spawned in step one, each has
		// aged 0.5 s, and none has reached its lifetime of at least 1.5 s.
		List<a_2> ps = update(l.getEmitter(), 0.5f);
		assertEquals(10, ps.size());
		a_2 p = ps.get(0);
		assertTrue(p.q() >= 1.5f && p.q() <= 2.5f);
		assertEquals(770, f(p, "bs"));
		assertEquals(1f, f(p, "al"));
		// Red goes from .2 toward .6 and blue from 1 toward 0, each a quarter of the way (0.5 s of
		// the 2 s lifespan): .2 + .4 × 0.25 = 0.3, and 1 − 0.25 = 0.75.
		assertEquals(0.3f, (float) f(p, "r"), 1e-6f);
		assertEquals(0.75f, (float) f(p, "b"), 1e-6f);
		// The size also moves a quarter of the way from 16 toward 32, giving 20, which over the
		// 8-pixel region is a scale of 2.5.
		assertEquals(2.5f, f(p, "sx"));
		assertEquals(33f, (float) f(p, "ro"), 1e-4f);
		assertEquals(0f, p.s().b(), 1e-6f);
		// speed 10, plus 0.5 s of radial acceleration 4 away from the spawn point
		assertEquals(12f, p.s().c(), 1e-4f);
		// An update moves a particle before its modifiers run, so y uses the old speed: 200 + 10 ×
		// 0.5 = 205. Only after the move is the velocity raised to 12.
		assertEquals(205f, p.e(), 1e-4f);
	}

	@Test
	public void texturePassDecodesEmbeddedData() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (GZIPOutputStream g = new GZIPOutputStream(b)) {
			Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, g);
		}
		// x.pex carries data that is not a gzipped image, so its texture pass leaves textureLoaded
		// false.
		ParticleConfigLoader l = pex("d.pex", "<texture data='" + Base64.getEncoder().encodeToString(b.toByteArray()) + "'/>",
				"x.pex", "<texture data='AAAA'/>");
		l.useTextureHandler();
		l.load(c, "d.pex");
		assertTrue(l.textureLoaded);
		assertEquals(5, l.texture.w);
		// A 5 by 3 image gives an 8 by 4 region, each side rounded up to a power of two.
		assertEquals(8, f(l.textureRegion, "w"));
		assertEquals(4, f(l.textureRegion, "h"));
		// A fresh loader is used so that textureLoaded from d.pex does not carry over.
		l = new ParticleConfigLoader(c, "xml/", v);
		l.useTextureHandler();
		l.load(c, "x.pex");
		assertFalse(l.textureLoaded);
	}

	@Test
	public void emitterWaitsForItsFourTags() throws Exception {
		ParticleConfigLoader l = pex("m.pex", SOURCE + t("particleLifeSpan", "2", "particleLifespanVariance", "0"),
				"z.pex", SOURCE + t("maxParticles", "9", "particleLifeSpan", "0"));
		// m.pex has no maxParticles, so no emitter is built and lifeSpanSet stays false.
		passes(l, "m.pex");
		assertNull(l.getEmitter());
		assertFalse(l.lifeSpanSet);
		l = new ParticleConfigLoader(c, "xml/", v);
		// z.pex has no lifespan variance yet still gets an emitter, and a lifespan of 0 gives a
		// rate of 1.
		passes(l, "z.pex");
		assertEquals(1f, f(l.getEmitter(), "ra"));
	}

	@Test
	public void type1OrbitsWithoutGravityOrAcceleration() throws Exception {
		// The velocity group is only added while emitterType still counts as 0.
		String orbit = t("maxRadius", "50", "maxRadiusVariance", "0", "minRadius", "0", "rotatePerSecond", "0",
				"rotatePerSecondVariance", "0", "radialAcceleration", "0", "radialAccelVariance", "0",
				"tangentialAcceleration", "0", "tangentialAccelVariance", "0") + "<gravity x='0' y='1'/>";
		String life = t("maxParticles", "4", "particleLifeSpan", "2", "particleLifespanVariance", "0");
		String velocity = t("angle", "0", "angleVariance", "0", "speed", "1", "speedVariance", "0");
		ParticleConfigLoader l = pex("o.pex", SOURCE + life + velocity + t("emitterType", "1") + orbit,
				"p.pex", SOURCE + t("emitterType", "1") + life + velocity + orbit);
		passes(l, "o.pex");
		assertEquals(2, ((List<?>) f(l.getEmitter(), "in")).size());
		assertEquals(1, ((List<?>) f(l.getEmitter(), "mo")).size());
		// This particle spawned in this same step and has not moved yet, so y is still the
		// source's 200, with no gravity applied.
		a_2 p = update(l.getEmitter(), 0.5f).get(0);
		assertEquals(50f, p.d(), 1e-4f);
		assertEquals(200f, p.e(), 1e-4f);
		// emitterType first: no velocity group, the same orbit
		l = new ParticleConfigLoader(c, "xml/", v);
		passes(l, "p.pex");
		assertEquals(1, ((List<?>) f(l.getEmitter(), "in")).size());
		assertEquals(1, ((List<?>) f(l.getEmitter(), "mo")).size());
		assertEquals(50f, update(l.getEmitter(), 0.5f).get(0).d(), 1e-4f);
	}

	@Test
	public void badFilesAbortTheLoad() throws Exception {
		ParticleConfigLoader l = pex("e.pex", SOURCE, "u.pex", "<bogus/>", "w.pex", t("maxParticles", "W"));
		l.useEmitterHandler();
		try {
			l.load(c, "e.pex");
			// fail() throws AssertionError, which the RuntimeException catch below does not
			// swallow, so a missing exception still fails the test.
			fail();
		} catch (RuntimeException e) {
			assertEquals("Particle Texture is not ready", e.getMessage());
		}
		l.setTexture(null);
		// u.pex has an unknown tag, and w.pex has the value W, which the empty v of this test
		// cannot resolve. Both must throw IllegalArgumentException.
		for (String s : new String[] { "u.pex", "w.pex" }) {
			try {
				l.load(c, s);
				fail(s);
			} catch (IllegalArgumentException e) {
			}
		}
	}
}
