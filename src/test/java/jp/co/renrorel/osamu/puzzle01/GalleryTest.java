package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.anddev.andengine.d.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The Gallery as Title starts it: cards, the full image with its buttons, save, close, exit, particles. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/** Starts the Gallery with a medal for each key and lets the cards move in. */
	static Gallery start(String... medals) {
		for (String k : medals) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("medal_" + k, 1).commit();
		}
		Gallery g = Robolectric.buildActivity(Gallery.class).setup().get();
		g.rootLayout.getChildAt(0).layout(0, 0, 480, 800);
		idle(2);
		return g;
	}

	static void idle(int s) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	static void tap(Gallery g, float x, float y) {
		g.rootLayout.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** A field the engine stand-in keeps to itself (colour r, visible v, children ch, ...). */
	static Object f(Object o, String name) throws Exception {
		return ReflectionHelpers.getField(o, name);
	}

	static a_2 card(Gallery g, int i) throws Exception {
		return (a_2) ((List<?>) f(g, "gridCards")).get(i);
	}

	@Test
	public void cardsThreeToARowThumbnailOnlyWithMedal() throws Exception {
		Gallery g = start("zodiac1");
		assertEquals(3, ((List<?>) f(g, "gridCards")).size());
		for (int i = 0; i < 3; i++) {
			assertEquals(20 + 150 * i, card(g, i).d(), 0);
			assertEquals(20, card(g, i).e(), 0);
			assertEquals(i == 0, card(g, i) instanceof StageSprite);
			// thumbnail sprite 108 wide, blank card 120
			assertEquals(i == 0 ? 108 : 120, ((a_2) ((List<?>) f(card(g, i), "ch")).get(0)).z(), 0);
		}
	}

	@Test
	public void touchedCardShowsItsImageAndButtons() throws Exception {
		Gallery g = start("zodiac1");
		tap(g, 85, 115);
		assertEquals(0.5f, f(card(g, 0), "r"));
		idle(2);
		assertEquals(1, g.gameState);
		// no zodiac1-bg.jpg: the puzzle image, 400 wide, centred in 480
		assertEquals("zodiac1-puzzle.jpg", Gallery.pendingFile);
		assertEquals(40, g.transitionSprite.d(), 0);
		assertSame(g.scene.a(4), f(g.transitionSprite, "pa"));
		assertEquals(true, f(g.dimOverlay, "v"));
		assertEquals(400, g.closeButton.d(), 0);
		assertEquals(400, g.folderButton.d(), 0);
	}

	@Test
	public void folderButtonSavesOnce() throws Exception {
		// SDK 35's media store refuses the _data column ImageSaver puts; this one takes it, as Android before 10 did.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Uri insert(Uri u, ContentValues v) {
				return Uri.withAppendedPath(u, "1");
			}

			public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
				return null;
			}

			public String getType(Uri u) {
				return null;
			}

			public int delete(Uri u, String s, String[] a) {
				return 0;
			}

			public int update(Uri u, ContentValues v, String s, String[] a) {
				return 0;
			}
		});
		Gallery g = start("zodiac1");
		// no bitmap: an error, and no empty file left behind to block the real save
		try {
			ImageSaver.saveBitmap(g.getContentResolver(), null, "zodiac1-puzzle.jpg", g);
			fail();
		} catch (IOException e) {
		}
		tap(g, 85, 115);
		idle(2);
		tap(g, 440, 120);
		assertEquals("Saved zodiac1-puzzle.jpg", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Slide Puzzle/zodiac1-puzzle.jpg").length() > 0);
		idle(1);
		tap(g, 440, 120);
		assertEquals("This image is already saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeButtonHidesImageAndFreesCards() throws Exception {
		Gallery g = start("zodiac1");
		tap(g, 85, 115);
		idle(2);
		tap(g, 440, 40);
		idle(2);
		assertEquals(0, g.gameState);
		assertEquals(false, f(g.transitionSprite, "v"));
		assertTrue(g.transitionSprite.d() < 0);
		assertEquals(false, f(g.dimOverlay, "v"));
		assertEquals(480, g.closeButton.d(), 0);
		// the card opens again, with its buttons
		tap(g, 85, 115);
		assertEquals(0.5f, f(card(g, 0), "r"));
		idle(2);
		assertEquals(400, g.closeButton.d(), 0);
	}

	@Test
	public void exitButtonFinishes() {
		Gallery g = start();
		tap(g, 360, 680);
		assertTrue(g.isFinishing());
	}

	@Test
	public void particlesFromPexRunOnLayer0() throws Exception {
		Gallery g = start();
		Object emitter = ((List<?>) f(g.scene.a(0), "ch")).get(0);
		// no texture data in the file: the point texture
		assertSame(f(g, "pointTexture"), f(emitter, "re"));
		assertFalse(((List<?>) f(emitter, "mo")).isEmpty());
		assertFalse(((List<?>) f(emitter, "ps")).isEmpty());
	}
}
