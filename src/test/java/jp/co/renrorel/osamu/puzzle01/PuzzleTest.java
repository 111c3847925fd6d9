/*
 * Plays the Puzzle activity under Robolectric with taps on its render view and main-looper time.
 * start builds the activity with an INNER stage key. play taps to start and waits out the shuffle.
 * place writes a known board into the tiles, and touch taps one tile and lets the slide end. Tile
 * ids index p.tiles, and board turns each tile's stored position into an array from cell to id.
 * Tests cover loading, the shuffle's solvability, row and column slides, stored records and
 * medals, the result dialog, retry and leaving.
 */
package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.renrorel.osamu.model.IntPair;
import org.anddev.andengine.d.f.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Puzzle activity started as Title starts it, played by taps on its render view. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	/** zodiac1 (3x3) one slide from solved: the empty cell at 6, tiles 6 and 7 right of it. */
	static final int[] NEAR = {0, 1, 2, 3, 4, 5, 8, 6, 7};

	static Puzzle start(String key) {
		Intent i = new Intent();
		if (key != null) {
			i.putExtra("INNER", key);
		}
		Puzzle p = Robolectric.buildActivity(Puzzle.class, i).setup().get();
		// The view is laid out at 480×800 so that tap coordinates land where the tile coordinates
		// say. Without a layout the view has zero size.
		p.layout.getChildAt(0).layout(0, 0, 480, 800);
		return p;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(Puzzle p, float x, float y) {
		p.layout.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static c tile(Puzzle p, int id) {
		return (c) p.tiles.get(id);
	}

	/** Touches the centre of tile id and lets the slide end. */
	static void touch(Puzzle p, int id) {
		c t = tile(p, id);
		tap(p, t.d() + t.z() / 2, t.e() + t.A() / 2);
		// The tests assume 600 ms is longer than one slide animation.
		idle(600);
	}

	static int pos(Puzzle p, int id) {
		return ((IntPair) tile(p, id).p()).position;
	}

	/** Taps to start and waits out the shuffle. */
	static void play(Puzzle p) {
		tap(p, 240, 500);
		idle(20000);
	}

	/** Puts tile ids[k] on cell k, position and coordinates. */
	static void place(Puzzle p, int... ids) {
		for (int k = 0; k < ids.length; k++) {
			c t = tile(p, ids[k]);
			((IntPair) t.p()).position = k;
			// Sets the same coordinates the loaded board uses: x = 40 + column × width and y = 10
			// + row × height. On a 3×3 board cell 4 is column 1, row 1.
			t.a(40 + k % p.gridSize * t.z(), 10 + k / p.gridSize * t.A());
		}
	}

	static int[] board(Puzzle p) {
		int[] b = new int[p.tiles.size()];
		for (int id = 0; id < b.length; id++) {
			// Each id must hold a distinct position. A duplicate would overwrite a cell and leave
			// another at id 0.
			b[pos(p, id)] = id;
		}
		return b;
	}

	/** An engine field the stand-in keeps without a getter (tile, alpha, colour, children). */
	static Object f(Object o, String n) throws Exception {
		return ReflectionHelpers.getField(o, n);
	}

	static List<Object> digits(List<?> l) throws Exception {
		List<Object> r = new ArrayList<>();
		for (Object d : l) {
			r.add(f(d, "t"));
		}
		return r;
	}

	/** Blend source the overlay takes for its banner: 770 for tap-to-start, 768 for finished. */
	static int banner(Puzzle p) throws Exception {
		return (Integer) f(f(p, "overlay"), "bs");
	}

	static List<Dialog> results() {
		List<Dialog> r = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only result dialogs have the rank view, so this skips the confirmation alerts.
			if (d.findViewById(R.id.dlgResultRank) != null) {
				r.add(d);
			}
		}
		return r;
	}

	static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling after the click lets the work the button posts run before the next check.
		idle(600);
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static int icon(Dialog d, int id) {
		return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loadsTheStageOfItsKey() throws Exception {
		Puzzle p = start("zodiac1");
		assertEquals(3, p.gridSize);
		assertEquals("zodiac1", f(p, "imageBaseName"));
		assertEquals(9, p.tiles.size());
		for (int i = 0; i < 9; i++) {
			c t = tile(p, i);
			assertEquals(i, pos(p, i));
			assertEquals(40 + i % 3 * t.z(), t.d(), 0);
			assertEquals(10 + i / 3 * t.A(), t.e(), 0);
		}
		assertEquals(Arrays.asList(0, 0, 0, 0), digits(p.stepDigits));
		assertEquals(Arrays.asList(0, 0, 10, 0, 0), digits(p.timeDigits));
		org.anddev.andengine.d.c.c overlay = (org.anddev.andengine.d.c.c) f(p, "overlay");
		assertEquals(-80, overlay.e(), 0);
		idle(1600);
		// The overlay moves from -80 to 0 within 1.6 s of starting.
		assertEquals(0, overlay.e(), 0);
		assertEquals(true, f(overlay, "v"));
		assertEquals(770, banner(p));

		Puzzle d = start(null);
		assertEquals("zodiac2", d.levelKey);
		assertEquals(16, d.tiles.size());
		assertEquals("zodiac2", f(d, "imageBaseName"));
	}

	@Test
	public void tapStartsAShuffledGame() throws Exception {
		Puzzle p = start("zodiac1");
		tap(p, 240, 500);
		assertEquals(Puzzle.GAMESTATE_SHUFFLING, p.gameState);
		idle(1100);
		assertEquals(0f, f(tile(p, 8), "al"));
		assertEquals(100, p.animFrames);
		idle(20000);
		assertEquals(0, p.animFrames);
		assertEquals(Puzzle.GAMESTATE_EDITING, p.gameState);
		assertFalse(p.isSolved());
		int[] b = board(p);
		// The shuffle leaves the highest id, 8, on the last cell.
		assertEquals(8, b[8]);
		int inversions = 0;
		for (int i = 0; i < 8; i++) {
			c t = tile(p, b[i]);
			assertEquals(40 + i % 3 * t.z(), t.d(), 0);
			assertEquals(10 + i / 3 * t.A(), t.e(), 0);
			for (int j = i + 1; j < 8; j++) {
				inversions += b[j] < b[i] ? 1 : 0;
			}
		}
		// With the empty cell last on a 3×3 board, a layout can be solved only if the other eight
		// tiles have an even number of inversions.
		assertEquals(0, inversions % 2);
		p.elapsedTime = 598;
		idle(2500);
		// The clock ticks once a second, so 2.5 s after 598 it reads 600 or 601, depending on the
		// tick phase.
		assertTrue(p.elapsedTime == 600 || p.elapsedTime == 601);
		assertEquals(Arrays.asList(1, 0, 10, 0, p.elapsedTime % 10), digits(p.timeDigits));
	}

	@Test
	public void touchSlidesTheTilesTowardTheEmptyCell() throws Exception {
		Puzzle p = start("zodiac1");
		play(p);
		place(p, NEAR);
		int[] plays = {0};
		// A counting sound replaces the real one. Its d() runs once for each sound played on a
		// move.
		p.moveSound = new org.anddev.andengine.a.b.a_2() {
			@Override
			public void d() {
				plays[0]++;
			}
		};
		// Tile 4 is in neither the row nor the column of the empty cell 6, so nothing moves and no
		// step is counted.
		touch(p, 4);
		assertEquals(0, p.stepCount);
		assertTrue(Arrays.equals(NEAR, board(p)));
		// column: 0 and 3 slide down in one step
		touch(p, 0);
		// Tiles 0 and 3 each move down one cell into the column's empty cell 6. The move counts as
		// a single step.
		assertTrue(Arrays.equals(new int[] {8, 1, 2, 0, 4, 5, 3, 6, 7}, board(p)));
		assertEquals(10 + tile(p, 0).A(), tile(p, 0).e(), 0);
		assertEquals(1, p.stepCount);
		assertEquals(1, plays[0]);
		assertEquals(Puzzle.GAMESTATE_EDITING, p.gameState);
		p.soundEnabled = false;
		// row: 1 and 2 slide left
		touch(p, 2);
		// The empty cell is now 0. Tile 2 at cell 2 pulls tile 1 along, and both move left one
		// cell.
		assertTrue(Arrays.equals(new int[] {1, 2, 8, 0, 4, 5, 3, 6, 7}, board(p)));
		assertEquals(Arrays.asList(0, 0, 0, 2), digits(p.stepDigits));
		// Sound is off, so the counter stays at 1 even though the step count rose.
		assertEquals(1, plays[0]);
	}

	@Test
	public void noSlideAcrossARowEnd() throws Exception {
		Puzzle p = start("zodiac1");
		play(p);
		int[] b = {0, 1, 2, 8, 3, 4, 5, 6, 7};
		place(p, b);
		touch(p, 2);
		// Cells 2 and 3 are neighbours in the array but sit in different rows, so touching tile 2
		// beside the empty cell 3 moves nothing.
		assertTrue(Arrays.equals(b, board(p)));
		b = new int[] {0, 1, 8, 2, 3, 4, 5, 6, 7};
		place(p, b);
		// The mirror case: the empty cell 2 ends one row and tile 2 on cell 3 starts the next.
		touch(p, 2);
		assertTrue(Arrays.equals(b, board(p)));
		assertEquals(0, p.stepCount);
		// left of the empty cell in its row: slides right
		place(p, 0, 1, 2, 3, 4, 5, 6, 7, 8);
		touch(p, 6);
		assertTrue(Arrays.equals(new int[] {0, 1, 2, 3, 4, 5, 8, 6, 7}, board(p)));
	}

	@Test
	public void lastSlideFinishesTheGame() throws Exception {
		Puzzle p = start("zodiac1");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(p);
		// Starting bests: 100 steps and 20 s.
		prefs.edit().putInt("step_zodiac1", 100).putInt("time_zodiac1", 20).commit();
		play(p);
		place(p, NEAR);
		p.stepCount = 10;
		p.elapsedTime = 45;
		touch(p, 7);
		// The step count goes from 10 to 11 and beats 100, so it is stored. Time 45 does not beat
		// 20, so the stored 20 stays.
		assertEquals(Puzzle.GAMESTATE_FINISHING, p.gameState);
		assertEquals(11, prefs.getInt("step_zodiac1", 0));
		assertEquals(20, prefs.getInt("time_zodiac1", 0));
		// best step 11 (gold) + best time 20 (gold)
		assertEquals(6, prefs.getInt("medal_zodiac1", 0));
		idle(10000);
		assertEquals(1f, f(tile(p, 8), "al"));
		assertEquals(768, banner(p));
		assertEquals(1, results().size());
		Dialog d = results().get(0);
		assertEquals("Gold", text(d, R.id.dlgResultRank));
		assertEquals("11", text(d, R.id.dlgResultSteps));
		// formatTime is used here because the elapsed time can read 45 or 46.
		assertEquals(StageListAdapter.formatTime(p.elapsedTime), text(d, R.id.dlgResultTime));
		assertEquals("New record!", text(d, R.id.dlgNewrecordSteps));
		// This run set no new time record, so that line is empty.
		assertEquals("", text(d, R.id.dlgNewrecordTime));
		assertEquals(R.drawable.medal_g, icon(d, R.id.dlgRankIcon));
		assertEquals(R.drawable.medal_g, icon(d, R.id.dlgStepIcon));
		// this run's time, 45 or 46, is silver
		assertEquals(R.drawable.medal_s, icon(d, R.id.dlgTimeIcon));
	}

	@Test
	public void medalAddsTheRanksOfTheKeptBests() {
		Puzzle p = start("zodiac1");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(p);
		// steps, seconds, medal; qualifyStep 40,80 and qualifyTime 30,60 are exclusive bounds
		int[][] runs = {{80, 60, 2}, {79, 59, 4}, {40, 30, 4}, {39, 29, 6}, {100, 100, 6}};
		for (int[] r : runs) {
			p.stepCount = r[0];
			p.elapsedTime = r[1];
			Puzzle.finishGame(p);
			assertEquals(r[2], prefs.getInt("medal_zodiac1", 0));
		}
		assertEquals(39, prefs.getInt("step_zodiac1", 0));
		// A stored best only ever moves down.
		assertEquals(29, prefs.getInt("time_zodiac1", 0));
	}

	@Test
	public void retryAsksThenRestarts() throws Exception {
		Puzzle p = start("zodiac1");
		play(p);
		place(p, NEAR);
		touch(p, 7);
		idle(3000);
		// Takes the tenth element of the scene's t list. The check after the tap at (50, 650)
		// reads its r field.
		Object reload = ((List<?>) f(p.scene, "t")).get(9);
		tap(p, 50, 650);
		assertEquals(0.2f, f(reload, "r"));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Puzzle.GAMESTATE_FINISHING, p.gameState);
		// Declining the retry keeps the finished game and its count of 1 step.
		assertEquals(1, p.stepCount);
		tap(p, 50, 650);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Puzzle.GAMESTATE_INITIALIZING, p.gameState);
		// Accepting the retry resets the board to solved, clears the counters and the step digits,
		// and brings back the tap-to-start banner.
		assertTrue(Arrays.equals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, board(p)));
		assertEquals(0, p.stepCount);
		assertEquals(0, p.elapsedTime);
		assertEquals(Arrays.asList(0, 0, 0, 0), digits(p.stepDigits));
		assertEquals(1f, f(tile(p, 8), "al"));
		assertEquals(770, banner(p));
		// a second game shows its own result
		play(p);
		place(p, NEAR);
		touch(p, 7);
		idle(3000);
		// results() counts every dialog shown so far, so 2 means the second game opened a new
		// result dialog.
		assertEquals(2, results().size());
	}

	@Test
	public void closeAndBackAskBeforeLeaving() {
		Puzzle p = start("zodiac1");
		tap(p, 420, 650);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(p.isFinishing());
		tap(p, 420, 650);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(p.isFinishing());

		Puzzle q = start(null);
		// The back key opens the same leave dialog as the close tap at (420, 650).
		q.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(q.isFinishing());
		q.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(q.isFinishing());
	}
}
