/*
 * Drives the Title activity by touches on its render view, each followed by three seconds of
 * main-looper time. The first tap brings in the menu. Later taps at button positions open the
 * stage selector and the gallery, flip the sound, open the link pages and help, and bring up the
 * exit dialog. Stage rows are built through the adapter and read back as text and drawable ids.
 * Records written to preferences appear after a pause and resume. start builds a fresh Title
 * before each test, and the exit test calls it again after each finish.
 */
package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.anddev.andengine.e.b.a.a_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Title screen: taps go through its render view and the engine's scene, as on a device. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	/**
	 * The controller is kept so that one test can pause and resume the same activity.
	 */
	ActivityController<Title> c;
	Title t;

	@Before
	public void start() {
		c = Robolectric.buildActivity(Title.class).setup();
		t = c.get();
		// Two seconds of looper time pass before the first tap.
		idle(2);
	}

	void idle(int s) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	/** A tap at camera point x, y (the view is given the camera's size). */
	void tap(float x, float y) {
		View v = t.rootLayout.getChildAt(0);
		// The layout is set before every dispatch. Because the view is given the camera's size,
		// tap coordinates need no scaling.
		v.layout(0, 0, 480, 800);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(3);
	}

	static <T> T get(Object o, String f) {
		return ReflectionHelpers.getField(o, f);
	}

	Intent started() {
		// Each call takes the next started intent, so a later call returns a newer intent or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Title, size, steps, time, stage icon and medal icon of row i. */
	String row(int i) {
		// A null convertView makes the adapter build a fresh row on each call.
		View v = t.selectorList.getAdapter().getView(i, null, t.selectorList);
		String s = "";
		for (int id : new int[] { R.id.stagetitle, R.id.puzzlesize, R.id.steprecord, R.id.timerecord }) {
			s += ((TextView) v.findViewById(id)).getText() + "|";
		}
		for (int id : new int[] { R.id.stageicon, R.id.rankIcon }) {
			s += shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId() + "|";
		}
		return s;
	}

	@Test
	public void firstTapSlidesMenuInOnlyOnce() {
		tap(240, 100);
		// A second tap at the same point leaves every button where the first tap put it.
		tap(240, 100);
		a_2[] b = { t.playButton, t.galleryButton, t.soundButton, t.loginButton };
		for (int i = 0; i < 4; i++) {
			assertEquals(90f, b[i].d(), 0);
			// The four buttons share x 90 and sit 100 apart from y 200. That is why later taps use
			// x 100 and y 210, 310, 410 and 510.
			assertEquals(200f + 100 * i, b[i].e(), 0);
		}
		assertEquals(416f, t.infoButton.d(), 0);
		assertEquals(0f, t.infoButton.e(), 0);
		org.anddev.andengine.d.a_2 bar = get(t, "menuBar");
		assertEquals(-80f, bar.e(), 0);
		assertFalse(get(bar, "v"));
		assertEquals(0.6f, (float) get(get(t, "fadeRect"), "al"), 1e-6);
	}

	@Test
	public void playOpensSelectorListAndCloseHidesIt() {
		tap(240, 100);
		tap(100, 210);
		assertEquals(View.VISIBLE, t.selectorView.getVisibility());
		// With no stored records a row shows 9999 steps, 99:59 and the medal_na icon.
		assertEquals("Zodiac 1|3x3|9999|99:59|" + R.drawable.zodiac1 + "|" + R.drawable.medal_na + "|", row(0));
		assertEquals("Zodiac 3 (locked)|4x4|9999|99:59|" + R.drawable.locked + "|" + android.R.drawable.ic_lock_lock + "|", row(2));
		assertEquals("A 3x3 warm-up.", get(t.selectorList.getAdapter().getItem(0), "description"));
		t.selectorView.findViewById(R.id.btnCloseStageSelect).performClick();
		idle(1);
		assertEquals(View.GONE, t.selectorView.getVisibility());
	}

	/** Records saved elsewhere show after a resume; only medals of 4+ on stages of its size unlock a stage. */
	@Test
	public void resumeRereadsRecordsAndUnlocks() {
		org.anddev.andengine.g.i.b(t).putInt("medal_zodiac1", 6).putInt("step_zodiac2", 50).putInt("time_zodiac2", 75)
				.putInt("medal_zodiac2", 3).commit();
		// Records only appear after a pause and resume.
		c.pause().resume();
		assertEquals("Zodiac 1|3x3|9999|99:59|" + R.drawable.zodiac1 + "|" + R.drawable.medal_g + "|", row(0));
		// 75 s is shown as 1:15, and medal 3 gives the medal_c icon.
		assertEquals("Zodiac 2|4x4|50|1:15|" + R.drawable.zodiac2 + "|" + R.drawable.medal_c + "|", row(1));
		// Medal 3 on zodiac2 is below 4, so zodiac3 stays locked.
		assertTrue(row(2).startsWith("Zodiac 3 (locked)"));
		org.anddev.andengine.g.i.b(t).putInt("medal_zodiac2", 4).commit();
		c.pause().resume();
		assertEquals("Zodiac 3|4x4|9999|99:59|" + R.drawable.zodiac3 + "|" + R.drawable.medal_na + "|", row(2));
		// Medal 4 unlocks zodiac3, which is also 4x4, and shows as medal_s.
		assertTrue(row(1).endsWith(R.drawable.medal_s + "|"));
	}

	@Test
	public void choosingLockedStageShowsTextOpenOneStartsPuzzle() {
		tap(240, 100);
		tap(100, 210);
		t.selectorList.performItemClick(null, 2, 2);
		idle(1);
		assertEquals("Win a silver or gold medal on a 4x4 stage to open this one.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A locked stage only shows the message and starts no activity.
		assertNull(started());
		t.selectorList.performItemClick(null, 1, 1);
		idle(1);
		Intent i = started();
		assertEquals(Puzzle.class.getName(), i.getComponent().getClassName());
		assertEquals("zodiac2", i.getStringExtra("INNER"));
		// Starting a stage also hides the selector again.
		assertEquals(View.GONE, t.selectorView.getVisibility());
	}

	@Test
	public void galleryButtonStartsGallery() {
		tap(240, 100);
		tap(100, 310);
		assertEquals(Gallery.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void soundButtonFlipsStoredSetting() {
		int[] played = { 0 };
		t.moveSound = new org.anddev.andengine.a.b.a_2() {
			@Override
			public void d() {
				played[0]++;
			}
		};
		tap(240, 100);
		for (int k = 1; k <= 2; k++) {
			tap(100, 410);
			boolean on = k == 2;
			// The default passed is the opposite of the expected value, so a missing key cannot
			// pass. The first tap turns sound off, and only the second, which turns it on, plays
			// the sound.
			assertEquals(on, org.anddev.andengine.g.i.a(t).getBoolean("soundOn", !on));
			assertEquals(on ? 0 : 1, (int) get(get(t.soundButton, "sp"), "t"));
			assertEquals(on ? 1 : 0, played[0]);
		}
	}

	@Test
	public void linkButtonsOpenPagesAndHelp() {
		tap(240, 100);
		tap(100, 510);
		// Each link tap must start exactly one intent. started() takes it, so the next check sees
		// only the next intent.
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW + " http://developer.example/apps.html", i.getAction() + " " + i.getData());
		tap(100, 660);
		i = started();
		assertEquals(Intent.ACTION_VIEW + " http://blog.example/puzzle/", i.getAction() + " " + i.getData());
		// (440, 30) falls on the info button placed at (416, 0).
		tap(440, 30);
		i = started();
		assertEquals(HtmlHelp.class.getName(), i.getComponent().getClassName());
		assertEquals("help", i.getStringExtra("PAGE"));
	}

	/** The exit button (k 0) and the back key (k 1) open the same dialog. */
	@Test
	public void exitDialogNoStaysYesFinishes() {
		for (int k = 0; k < 2; k++) {
			for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
				if (k == 0) {
					tap(300, 660);
				} else {
					t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				}
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// The dialog cannot be cancelled, so only its buttons close it.
				assertFalse(shadowOf(d).isCancelable());
				d.getButton(which).performClick();
				idle(1);
				assertFalse(d.isShowing());
				// Only the positive answer finishes the activity.
				assertEquals(which == DialogInterface.BUTTON_POSITIVE, t.isFinishing());
			}
			// The positive answer finished this activity, so a fresh one is built for the back-key
			// round.
			start();
		}
	}
}
