/*
 * Runs a sliding-tile puzzle on an AndEngine scene: onCreate picks the stage whose key matches
 * levelKey, d() loads textures and sounds, and e() builds the board with one sprite per tile, a
 * step counter, a timer display and the buttons. Each tile carries an IntPair whose id is fixed
 * and whose position is its current cell (row times gridSize plus column), and the last sprite in
 * tiles stands for the empty cell. g() leaves the initial state and hands off to the shuffle,
 * which either makes single random moves or lays out a random solvable permutation at once.
 * Touches then slide tiles through onTileTouched while gameState gates which actions run.
 * finishGame stores best steps, best time and a medal score in preferences and opens the result
 * dialog, which can pass a score message on to a tweet.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

import jp.co.renrorel.osamu.model.IntPair;
import jp.co.renrorel.osamu.model.Stage;
import jp.co.renrorel.osamu.social.Action;
import jp.co.renrorel.osamu.social.AdBannerHelper;
import jp.co.renrorel.osamu.social.Callback;
import jp.co.renrorel.osamu.social.TwitterClient;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Puzzle extends BaseGameActivity implements org.anddev.andengine.d.d.d {
	/**
	 * The Stage whose key matched levelKey in onCreate; finishGame reads its thresholds and d()
	 * reads its key.
	 */
	Stage stage;
	
	org.anddev.andengine.opengl.c.a.a.d puzzleTexture = null;
	org.anddev.andengine.opengl.c.a.a.d uiTexture = null;
	org.anddev.andengine.opengl.c.a.a.a_2 backgroundTexture = null;
	private org.anddev.andengine.opengl.c.a.a.a_2 pointTexture;
	
	org.anddev.andengine.opengl.c.c.d puzzleRegion = null;
	org.anddev.andengine.opengl.c.c.d numberRegion = null;
	private b_2 pointRegion;
	b_2 timeLabelRegion = null;
	b_2 stepLabelRegion = null;
	b_2 tapToStartRegion = null;
	b_2 finishedRegion = null;
	b_2 boxRegion = null;
	b_2 closeRegion = null;
	b_2 reloadRegion = null;
	boolean soundEnabled = true;
	org.anddev.andengine.a.b.a_2 moveSound = null;
	org.anddev.andengine.a.b.a_2 finishSound = null;
	
	org.anddev.andengine.d.d.b scene = null;
	org.anddev.andengine.e.a.a.a_2 camera = null;

	/**
	 * Tile sprites in id order, so list index equals id; isSolved relies on that order, and the
	 * last element is the empty cell.
	 */
	ArrayList tiles = null;
	ArrayList timeDigits = null;
	ArrayList stepDigits = null;
	/**
	 * While above zero, shuffle makes one random move per call instead of building the whole
	 * permutation at once.
	 */
	int animFrames = 0;
	float animSpeed = 1f;
	float speedStep = 0.0f;
	/**
	 * Direction of the previous random shuffle move (0 to 3, or -1 when there is none yet); reset
	 * puts it back to -1.
	 */
	private int lastMove = -1;
	private Random random = new Random();
	/**
	 * Starts at 0, which matches none of the GAMESTATE constants, until e() sets
	 * GAMESTATE_INITIALIZING.
	 */
	int gameState = 0;
	
	final static int GAMESTATE_SHUFFLING = 1;
	final static int GAMESTATE_EDITING = 2;
	final static int GAMESTATE_ANIMATING = 3;
	final static int GAMESTATE_FINISHING = 4;
	final static int GAMESTATE_INITIALIZING = 5;
	
	boolean playing = false;
	
	private org.anddev.andengine.d.c.c overlay = null;
	
	private String imageBaseName = "zodiac";
	private String pexFile="alien.pex";
	String levelKey = "zodiac2";	
	TwitterClient twitterClient;
	
	int gridSize = 2;
	/**
	 * Computed from the field default of 2 at construction, so it is 4 until d() recomputes it
	 * after onCreate has possibly changed gridSize.
	 */
	private int tileCount = gridSize * gridSize;
	
	boolean timerRunning = false;
	RelativeLayout layout = null;
	
	int stepCount = 0;
	int elapsedTime = 0;
	boolean ready = false;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		StageParser sparser = new StageParser(this);
		ArrayList list = null;
		try {
			list = sparser.loadStages();
		} catch (IOException e) {
			list = null;
		}
		// Without extras the default key stays; with extras, the "INNER" string replaces it.
		if (getIntent().getExtras()!=null) {
			levelKey  = getIntent().getExtras().getString("INNER");
		}
		// When no stage matches, stage stays null and the field defaults of gridSize, pexFile and
		// imageBaseName are kept.
		for(Stage obj:(ArrayList<Stage>)list) {
			if (obj.getKey().equals(levelKey)) {
				stage = obj;
				gridSize = obj.getSize();
				pexFile = obj.getPex();
				imageBaseName = obj.getStageImage();
				break;
			}
		}
		AdBannerHelper.attachBanner(this,layout);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch (requestCode) {
		case TwitterClient.TWITTER_AUTH:
			// Handled only with RESULT_OK; the tweet is posted only if the saved session restores.
			if (resultCode== RESULT_OK) {
				if (twitterClient!=null) {
					twitterClient.saveAccessToken(this);
					if (twitterClient.restoreSession(this)) {
						twitterClient.postTweet(this);
					}
				}
			}
			break;
		}
	}

	/**
	 * Moves the tile with the given id into the empty cell, and is used for each animated shuffle
	 * step: the IntPair positions are exchanged first, then the empty sprite gets the target's d()
	 * and e() values at once while the target gets an i built from its own and the empty sprite's
	 * old values.
	 */
	private void swapWithTile(int tileValue){
		org.anddev.andengine.d.f.c tile0 = (org.anddev.andengine.d.f.c)(tiles.get(tiles.size()-1));
		org.anddev.andengine.d.f.c targetTile = null;
		for(Object obj:tiles){
			if (((IntPair)((org.anddev.andengine.d.f.c)obj).p()).id.intValue() == tileValue){
				targetTile = (org.anddev.andengine.d.f.c)obj;
				break;
			}
		}
		// Only positions are exchanged; the ids stay with their sprites, so the tiles list order
		// still matches ids.
		IntPair pair0 = (IntPair)tile0.p();
		IntPair pair1 = (IntPair)targetTile.p();
		int tempID = pair0.position;
		pair0.position = pair1.position;
		pair1.position = tempID;
		// The DecrementRefreshListener handed to the target's i is what follows this animating
		// state.
		gameState = GAMESTATE_ANIMATING;
		float x0 = tile0.d();
		float y0 = tile0.e();
		float x1 = targetTile.d();
		float y1 = targetTile.e();
		tile0.a(x1,y1);
		DecrementRefreshListener listener = new DecrementRefreshListener(this);
		// Each call lowers animSpeed by speedStep; from startShuffle's 0.2 less 0.004 a move, it
		// has dropped to about zero by the 50th move, and any value at or below zero is replaced
		// by 0.01.
		animSpeed -= speedStep;
		if (animSpeed <= 0.0f) {
			animSpeed = 0.01f;
		}
		targetTile.a(new org.anddev.andengine.d.a.i(animSpeed,x1,x0,y1,y0,listener));
	}

	/**
	 * Opens a full-width, untitled dialog from R.layout.tweet with the edit box pre-filled with
	 * message; OK passes the edit box and poster to SubmitTextClickListener, and Close dismisses.
	 */
	static void showTweetDialog(Puzzle puzzle, Callback poster, String message){
		Dialog dialog = new Dialog(puzzle);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tweet);
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(attributes);
		Button btnOK = (Button)dialog.findViewById(R.id.btnOK);
		EditText editText = (EditText)dialog.findViewById(R.id.editText);
		btnOK.setOnClickListener(new SubmitTextClickListener(puzzle, editText, poster, dialog));
		((Button)dialog.findViewById(R.id.btnClose))
				.setOnClickListener(new DialogDismissListener(puzzle, dialog));
		editText.setText(message);
		dialog.show();
	}

	static void startShuffle(Puzzle puzzle, c_2 entity){
		entity.a(false);
		puzzle.timerRunning = false;
		puzzle.gameState = GAMESTATE_SHUFFLING;
		// 100 random moves, with speedStep of 0.2 / 50 = 0.004 removed from animSpeed on each
		// move.
		puzzle.animFrames = 100;
		puzzle.animSpeed = 0.2f;
		// the slide animation speeds up over the first half of the shuffle moves
		puzzle.speedStep = puzzle.animSpeed / (puzzle.animFrames / 2);
		puzzle.shuffle();
	}

	static void onCloseButtonTouched(Puzzle puzzle, org.anddev.andengine.d.f.b button){
		org.anddev.andengine.e.b.a.h state = (org.anddev.andengine.e.b.a.h)button.p();
		// state.a stays true after the first touch, so later touches do nothing until it is
		// cleared; the same state object is given to CloseButtonRestoreListener.
		if (!state.a) {
			button.a(0.2f, 0.2f, 0.2f, 1.0f);
			state.a = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(puzzle);
			builder.setMessage(R.string.dlg_close_message)
			.setTitle(R.string.dlg_close_title)
			.setCancelable(false)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton(R.string.dlg_yes, new PuzzleConfirmExitListener(puzzle))
			.setNegativeButton(R.string.dlg_no, new PuzzleCancelListener(puzzle));
			CloseButtonRestoreListener restoreListener = new CloseButtonRestoreListener(puzzle, state);
			button.a(new org.anddev.andengine.d.a.b(0.5f, 0.2f, 1.0f, 0.2f, 1.0f, 0.2f, 1.0f, restoreListener));
			// The dialog is built and shown through runOnUiThread, because Android dialogs are
			// shown from the main thread.
			puzzle.runOnUiThread(new ShowDialogRunnable(puzzle, builder));
		}
	}

	/**
	 * Slides every tile between the touched tile and the empty cell one step toward it, but only
	 * during GAMESTATE_EDITING.
	 */
	static void onTileTouched(Puzzle puzzle, org.anddev.andengine.d.f.c tile){
		if (puzzle.gameState != GAMESTATE_EDITING) {
			return;
		}
		IntPair touched = (IntPair)tile.p();
		org.anddev.andengine.d.f.c emptyTile = (org.anddev.andengine.d.f.c)puzzle.tiles.get(puzzle.tiles.size()-1);
		IntPair empty = (IntPair)emptyTile.p();
		Integer emptyPos = empty.position;
		Integer touchedPos = touched.position;
		// next % gridSize is 0 when the empty cell is in the last column and 1 when it is in the
		// first.
		int next = emptyPos.intValue() + 1;
		// move[0]: direction the tiles slide (0 left, 1 right, 2 up, 3 down, -1 none)
		// move[1]: number of tiles that slide
		int[] move;
		// Example with gridSize 3, empty at 3 and touched at 5: both in row 1, and next is 4, so 4
		// % 3 = 1, giving {0, 2}, two tiles moving.
		if (touchedPos.intValue() > emptyPos.intValue()
				&& emptyPos.intValue() / puzzle.gridSize == touchedPos.intValue() / puzzle.gridSize
				&& next % puzzle.gridSize != 0) {
			move = new int[]{0, touchedPos.intValue() - emptyPos.intValue()};
		}
		else if (touchedPos.intValue() > emptyPos.intValue()
				&& emptyPos.intValue() % puzzle.gridSize == touchedPos.intValue() % puzzle.gridSize) {
			// Same column and below the empty cell: with gridSize 3, empty at 1 and touched at 7
			// give {2, 2}, two rows.
			move = new int[]{2, (touchedPos.intValue() - emptyPos.intValue()) / puzzle.gridSize};
		}
		else if (touchedPos.intValue() < emptyPos.intValue()
				&& emptyPos.intValue() / puzzle.gridSize == touchedPos.intValue() / puzzle.gridSize
				&& next % puzzle.gridSize != 1) {
			move = new int[]{1, emptyPos.intValue() - touchedPos.intValue()};
		}
		else if (touchedPos.intValue() < emptyPos.intValue()
				&& emptyPos.intValue() % puzzle.gridSize == touchedPos.intValue() % puzzle.gridSize) {
			move = new int[]{3, (emptyPos.intValue() - touchedPos.intValue()) / puzzle.gridSize};
		}
		else {
			// Touching the empty cell itself, or a cell that shares neither row nor column with
			// it, matches no branch and does nothing.
			move = new int[]{-1, 0};
		}
		if (move[0] == -1) {
			return;
		}
		// collect the tiles between the touched tile and the empty cell
		int pos = touched.position;
		// Filled from the touched tile toward the empty cell: in the 5-to-3 example, 5 then 4,
		// each found by a search of tiles by position.
		org.anddev.andengine.d.f.c[] movingTiles = new org.anddev.andengine.d.f.c[move[1]];
		movingTiles[0] = tile;
		for (int k = 1; k < move[1]; k++) {
			switch (move[0]) {
			case 0:
				pos--;
				break;
			case 1:
				pos++;
				break;
			case 2:
				pos -= puzzle.gridSize;
				break;
			case 3:
				pos += puzzle.gridSize;
				break;
			default:
				break;
			}
			for (Object obj : puzzle.tiles) {
				if (((IntPair)((org.anddev.andengine.d.f.c)obj).p()).position.intValue() == pos) {
					movingTiles[k] = (org.anddev.andengine.d.f.c)obj;
					break;
				}
			}
		}
		// The empty sprite takes the touched tile's place before the loop, since that cell is
		// freed once all tiles have shifted.
		emptyTile.a(tile.d(), tile.e());
		empty.position = touched.position;
		// With two tiles, delayStep is 0.1, so the first argument of i is 0.3 for the touched tile
		// and 0.2 for the next one.
		float delayStep = 0.2f / movingTiles.length;
		int order = 1;
		for (org.anddev.andengine.d.f.c moving : movingTiles) {
			IntPair pair = (IntPair)moving.p();
			int newPos = pair.position;
			switch (move[0]) {
			case 0:
				newPos--;
				break;
			case 1:
				newPos++;
				break;
			case 2:
				newPos -= puzzle.gridSize;
				break;
			case 3:
				newPos += puzzle.gridSize;
				break;
			default:
				break;
			}
			pair.position = newPos;
			int column = newPos % puzzle.gridSize;
			int row = newPos / puzzle.gridSize;
			// Only the final tile's EndActionListener gets true, so its handling runs once per
			// touch and not once per tile.
			boolean last = order == movingTiles.length;
			EndActionListener listener = new EndActionListener(puzzle, last);
			float x = column * moving.z() + 40.0f;
			float y = row * moving.A() + 10.0f;
			moving.a(new org.anddev.andengine.d.a.i(0.4f - order * delayStep, moving.d(), x, moving.e(), y, listener));
			order++;
		}
	}
	
	/**
	 * Shows region on the overlay strip with a callback that carries action; e() and reset() pass
	 * a null action for the tap-to-start banner, which alone gets SRC_ALPHA blending.
	 */
	final void showBanner(b_2 region,Action action){
		if (region.equals(tapToStartRegion)){
			overlay.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		else {
			overlay.a(GL10.GL_SRC_COLOR, GL10.GL_DST_COLOR);			
		}
		overlay.a(true);
		overlay.k();
		// 240 is half the 480 width set in a(), so x is 240 less half of region.b().
		org.anddev.andengine.d.f.b sprite = new org.anddev.andengine.d.f.b(240 - region.b() / 2,0,region);
		overlay.b(sprite);
		CompletionCallback cb = new CompletionCallback(this,action);
		// Runs the fourth and fifth values from -overlay.t() to 0; g() runs the same pair the
		// other way, from 0 to -overlay.t().
		org.anddev.andengine.d.a.i dom = new org.anddev.andengine.d.a.i( 1.5f,0,0,-overlay.t(),0,cb,org.anddev.andengine.g.a.a.a_2.a());
		overlay.a(dom);
	}
	/**
	 * Checks for a file under gfx/ by opening and closing it; any exception, a missing file
	 * included, gives false.
	 */
	private boolean assetExists(String name){
		boolean ret = false;
		AssetManager assetManager = getApplicationContext().getAssets();
		try {
			assetManager.open("gfx/"+name).close();
			ret = true;
		}
		catch(Exception e){
			
		}
		return ret;
	}

	/**
	 * Offers a restart only while editing or finished, with the same state.a guard and UI-thread
	 * hand-off as the close button.
	 */
	static void onReloadButtonTouched(Puzzle puzzle, org.anddev.andengine.d.f.b button){
		if (puzzle.gameState == GAMESTATE_EDITING || puzzle.gameState == GAMESTATE_FINISHING) {
			org.anddev.andengine.e.b.a.h state = (org.anddev.andengine.e.b.a.h)button.p();
			if (!state.a) {
				button.a(0.2f, 0.2f, 0.2f, 1.0f);
				state.a = true;
				AlertDialog.Builder builder = new AlertDialog.Builder(puzzle);
				builder.setMessage(R.string.dlg_retry_message)
				.setTitle(R.string.dlg_retry_title)
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.dlg_yes, new PuzzleRestartListener(puzzle))
				.setNegativeButton(R.string.dlg_no, new CancelDialogClickListener(puzzle));
				ReloadButtonRestoreListener restoreListener = new ReloadButtonRestoreListener(puzzle, state);
				button.a(new org.anddev.andengine.d.a.b(0.5f, 0.2f, 1.0f, 0.2f, 1.0f, 0.2f, 1.0f, restoreListener));
				puzzle.runOnUiThread(new PuzzleShowBuilderTask(puzzle, builder));
			}
		}
	}

	/**
	 * Sets the flag read by the timer update handler that e() registers on the scene.
	 */
	static void startTimer(Puzzle puzzle){
		puzzle.timerRunning = true;
	}

	/**
	 * Writes the step count into stepDigits, the four-digit group at x 100–175 under the step.png
	 * label at x 115. Example: 1234 shows 1, 2, 3, 4; from 10000 on all four show 9.
	 */
	static void incrementStep(Puzzle puzzle){
		puzzle.stepCount++;
		if (puzzle.stepCount / 1000 > 9) {
			// the counter shows at most 9999
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(0)).b(9);
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(1)).b(9);
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(2)).b(9);
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(3)).b(9);
		}
		else {
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(0)).b(puzzle.stepCount / 1000);
			// Digits are peeled from the right by % 10 and / 10; digit 0 is set twice, with the
			// same value, below 10000.
			int value = puzzle.stepCount;
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(3)).b(value % 10);
			value /= 10;
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(2)).b(value % 10);
			value /= 10;
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(1)).b(value % 10);
			value /= 10;
			((org.anddev.andengine.d.f.c)puzzle.stepDigits.get(0)).b(value % 10);
		}
	}

	/**
	 * Ends play, keeps per-stage best steps and time under "step_" and "time_" plus levelKey,
	 * derives a medal score, and opens the result dialog on the UI thread.
	 */
	static void finishGame(Puzzle puzzle){
		SharedPreferences preferences = org.anddev.andengine.g.i.a(puzzle);
		SharedPreferences.Editor editor = org.anddev.andengine.g.i.b(puzzle);
		puzzle.playing = false;
		org.anddev.andengine.d.f.c lastTile = (org.anddev.andengine.d.f.c)puzzle.tiles.get(puzzle.tiles.size()-1);
		// With no stored record the default is 9999, so any first finish below 9999 becomes a
		// record.
		int bestStep = preferences.getInt("step_" + puzzle.levelKey, 9999);
		int bestTime = preferences.getInt("time_" + puzzle.levelKey, 9999);
		boolean newStepRecord;
		// Only a strictly lower count is a record; equalling the best leaves newStepRecord false.
		if (bestStep > puzzle.stepCount) {
			bestStep = puzzle.stepCount;
			newStepRecord = true;
		}
		else {
			newStepRecord = false;
		}
		boolean newTimeRecord;
		if (bestTime > puzzle.elapsedTime) {
			bestTime = puzzle.elapsedTime;
			newTimeRecord = true;
		}
		else {
			newTimeRecord = false;
		}
		editor.putInt("step_" + puzzle.levelKey, bestStep).commit();
		editor.putInt("time_" + puzzle.levelKey, bestTime).commit();
		// ranks: 3 gold, 2 silver, 1 bronze
		int[] stepThresholds = puzzle.stage.getStepThresholds();
		// Below the first threshold gives 3, below the second 2, else 1; with thresholds {30, 60},
		// 45 steps gives 2.
		int stepRank = puzzle.stepCount < stepThresholds[0] ? 3 : puzzle.stepCount < stepThresholds[1] ? 2 : 1;
		int[] timeThresholds = puzzle.stage.getTimeThresholds();
		int timeRank = puzzle.elapsedTime < timeThresholds[0] ? 3 : puzzle.elapsedTime < timeThresholds[1] ? 2 : 1;
		int bestStepRank = bestStep < stepThresholds[0] ? 3 : bestStep < stepThresholds[1] ? 2 : 1;
		int bestTimeRank = bestTime < timeThresholds[0] ? 3 : bestTime < timeThresholds[1] ? 2 : 1;
		// Built from the best values, not this run: best step rank 3 plus best time rank 1 gives
		// 4, which createResultDialog shows as silver; the range is 2 to 6.
		int medal = bestTimeRank + bestStepRank;
		editor.putInt("medal_" + puzzle.levelKey, medal).commit();
		int time = puzzle.elapsedTime;
		int steps = puzzle.stepCount;
		// The dialog gets this run's time and step ranks alongside the best-based medal.
		PuzzleDialogCallback launcher = new PuzzleDialogCallback(puzzle, medal, timeRank, stepRank, newStepRecord, newTimeRecord, time, steps);
		puzzle.runOnUiThread(new ResultDialogRunnable(puzzle, launcher));
		PuzzleNoOpCallback listener = new PuzzleNoOpCallback(puzzle);
		// The a_2 here runs 0 to 1, the reverse of the 1 to 0 one that g() gives the same last
		// sprite.
		lastTile.a(true);
		lastTile.a(new org.anddev.andengine.d.a.a_2(0.0f, 1.0f, listener));
	}

	/**
	 * Either makes one random move next to the empty cell when animFrames is above zero, or
	 * otherwise places a whole random solvable layout and starts play.
	 */
	final void shuffle(){
		int puzzle[] = new int[tileCount];
		// A clone is sorted, so the tiles list keeps its id order that isSolved and the rest of
		// the code depend on.
		ArrayList clone = (ArrayList)tiles.clone();
		Collections.sort(clone,new TilePositionComparator(this));
		int count=0;
		Iterator iter = clone.iterator();
		while (iter.hasNext()){
			puzzle[count++] = ((IntPair)((org.anddev.andengine.d.f.c)iter.next()).p()).id;
		}
		count=0;
		for(int element:puzzle) {
			if (element == tileCount-1){
				break;
			}
			count++;
		}
		// The index in the sorted array where id tileCount-1 sits, taken as the empty cell's
		// position.
		int emptyPos = count;
		
		
		// Direct layout path: it ends in GAMESTATE_EDITING with playing set.
		if (animFrames <= 0){
			gameState = GAMESTATE_SHUFFLING;
			int solution[] = new int[tileCount-1];
			for (int i=0;i < tileCount -1 ;++i){
				solution[i] = i;
			}
			int row = 0;
			int column=0;
			int count2 = 0; 
			// Puts every tile, the empty one included, back at position equal to id; the empty
			// tile keeps the last cell, since the placement loop below covers only ids up to
			// tileCount-2.
			for (Object obj:tiles){
				((IntPair)((org.anddev.andengine.d.f.c)obj).p()).position = count2;
				((org.anddev.andengine.d.f.c)obj).a(40+(column*((org.anddev.andengine.d.f.c)obj).z()),10+(row * (((org.anddev.andengine.d.f.c)obj).A())));
				count2++;
				column++;
				if ((column % gridSize)==0){
					row++;
					column=0;
				}
			}
			
			// shuffle until the permutation has a non-zero even number of inversions (solvable)
			while (true){
				// Fisher–Yates shuffle of ids 0 to tileCount-2.
				int len = solution.length;
				while (len > 1){
					len--;
					int i = random.nextInt(len+1);
					int temp = solution[i];
					solution[i]=solution[len];
					solution[len] = temp;
				}
				count=0;
				int iter2;
				int inversions=0;
				for(int element:solution) {
					for (iter2 = count+1;iter2 < solution.length;++iter2){
						if (solution[iter2] < element){
							inversions++;
						}
					}
					count++;
				}
				// With gridSize 2 the three ids have six orders; only the two with exactly two
				// inversions, such as 1 2 0, pass.
				if (inversions != 0 && inversions % 2 == 0){
					break;
				}
			}
			// Prints the layout to standard output, breaking the line after every gridSize
			// entries.
			StringBuffer buf = new StringBuffer();
			int count_=0;
			for(int element:solution) {
				buf.append(" "+element);
				if ((count_+1)%gridSize==0){
					buf.append("\r\n");
				}
				count_++;
			}
			
			System.out.println(buf.toString());
			row=0;
			column = 0;
			count=0;
			// The k-th id in solution gets position k and the matching row and column, laid out
			// like e() with margins 40 and 10.
			for (int element:solution){
				for(Object obj:tiles){
					IntPair pair_ = (IntPair)((org.anddev.andengine.d.f.c)obj).p();
					if (pair_.id.intValue()==element){
						pair_.position = count;
						((org.anddev.andengine.d.f.c)obj).a(40+(column*((org.anddev.andengine.d.f.c)obj).z()),10+(row * (((org.anddev.andengine.d.f.c)obj).A())));
						break;
					}
				}
				column++;
				count++;
				if ((column % gridSize) == 0){
					row++;
					column=0;
				}
			}
			
			
			gameState = GAMESTATE_EDITING;
			playing = true;
		}
		else {
			// slide a random neighbour into the empty cell, never undoing the previous move
			while(true){
				int dir = random.nextInt(4);
				boolean canMove = false;
				int newPos =-1;
				switch(dir) {
				// (newPos + 1) % gridSize != 0 keeps newPos out of the last column: with gridSize
				// 3 and empty at 3, newPos 2 is in the row above and is refused.
				case 0:
					if ( lastMove != 1){
						newPos = emptyPos-1;
						if (newPos >=0 && ((newPos+1) % gridSize !=0)){
							canMove = true;
						}
					}	
					break;
				case 1:
					if (lastMove != 0){
						newPos = emptyPos+1;
						// (newPos + 1) % gridSize != 1 keeps newPos out of the first column, so a
						// move never wraps into the next row.
						if (newPos < tileCount && ((newPos +1) % gridSize != 1)){
							canMove = true;
						}
					}
					break;
				case 2:
					if (lastMove != 3){
						newPos = emptyPos-gridSize;
						if (newPos >=0){
							canMove = true;
						}
					}	
					break;
				case 3:
					if (lastMove != 2){
						newPos = gridSize+emptyPos;
						if (newPos <tileCount){
							canMove = true;
						}
					}	
					break;
				}
				// After the array swap, puzzle[emptyPos] holds the id of the neighbour that was
				// picked, and swapWithTile moves that sprite.
				if (canMove){
					lastMove = dir;
					int temp = puzzle[newPos];
					puzzle[newPos] = puzzle[emptyPos];
					puzzle[emptyPos] = temp;
					swapWithTile(puzzle[emptyPos]);
					break;
				}
			}
		}
	}

	/**
	 * Builds the result dialog: rank is the 2-to-6 medal score, timeRank and stepRank run from 1
	 * to 3, and the two booleans mark new records.
	 */
	protected final Dialog createResultDialog(int rank,int timeRank,int stepRank,boolean stepresult,boolean timeresult,int time,int step){
		Dialog dialog = new Dialog(this);
		dialog.setCancelable(true);
		dialog.setTitle(R.string.dlg_result_title);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.resultdlg);
		
		Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new PuzzleDialogDismissListener(this,dialog));
		StringBuffer buffer = new StringBuffer();
		String rankResult;
		// 6 needs gold for both best step and best time, 4 or 5 gives silver, and 2 or 3 bronze.
		if (rank>=6) {
			rankResult = getString(R.string.dlg_result_gold);
		}
		else if (rank >=4) {
			rankResult = getString(R.string.dlg_result_silver);
		}
		else {
			rankResult = getString(R.string.dlg_result_bronze);
		}
		// The message takes the grid size twice, the rank text, the formatted time and the steps,
		// and the Twitter button passes it on.
		buffer.append(String.format(getString(R.string.twitter_score_message),stage.getSize(),stage.getSize(),rankResult,StageListAdapter.formatTime(time),step));
		Button btnTwitter = (Button)dialog.findViewById(R.id.btnSendScoreTwitter);
		btnTwitter.setOnClickListener(new PuzzleOptionClickListener(this,buffer.toString()));
		ImageView imageView = (ImageView)dialog.findViewById(R.id.dlgRankIcon);
		if (rank>=6) {
			imageView .setImageResource(R.drawable.medal_g);
		}
		else if (rank>=4) {
			imageView .setImageResource(R.drawable.medal_s);
		}
		else {
			imageView .setImageResource(R.drawable.medal_c);
		}
		// The time and step icons use 3 for gold and 2 for silver, any lower value showing the
		// third medal.
		imageView = (ImageView)dialog.findViewById(R.id.dlgTimeIcon);
		if (timeRank>=3) {
			imageView.setImageResource(R.drawable.medal_g);
		}
		else if (timeRank>=2) {
			imageView .setImageResource(R.drawable.medal_s);
		}
		else {
			imageView .setImageResource(R.drawable.medal_c);
		}
		imageView = (ImageView)dialog.findViewById(R.id.dlgStepIcon);
		if (stepRank>=3) {
			imageView.setImageResource(R.drawable.medal_g);
		}
		else if (stepRank>=2) {
			imageView .setImageResource(R.drawable.medal_s);
		}
		else {
			imageView .setImageResource(R.drawable.medal_c);
		}
		TextView txtRank = (TextView)dialog.findViewById(R.id.dlgResultRank);
		if (rank>=6) {
			txtRank.setText(R.string.dlg_result_gold);
		}
		else if (rank>=4) {
			txtRank.setText(R.string.dlg_result_silver);
		}
		else {
			txtRank.setText(R.string.dlg_result_bronze);
		}

		txtRank = (TextView)dialog.findViewById(R.id.dlgResultSteps);
		txtRank.setText(String.format("%d",step));
		txtRank = (TextView)dialog.findViewById(R.id.dlgResultTime);
		txtRank.setText(StageListAdapter.formatTime(time));
		
		// The new-record labels are blank unless finishGame found a strictly better value.
		txtRank = (TextView)dialog.findViewById(R.id.dlgNewrecordSteps);
		if (stepresult) {
			txtRank.setText(R.string.dlg_result_newrecord);
		}
		else {
			txtRank.setText("");
		}
		txtRank = (TextView)dialog.findViewById(R.id.dlgNewrecordTime);
		if (timeresult) {
			txtRank.setText(R.string.dlg_result_newrecord);
		}
		else {
			txtRank.setText("");
		}
		return dialog;
	}
	
	/**
	 * Creates the TwitterClient that onActivityResult uses and sets up a 480 by 800 portrait
	 * configuration with that camera.
	 */
	@Override
	public final org.anddev.andengine.c.a_2 a(){
		twitterClient = new TwitterClient(this);
		this.camera = new org.anddev.andengine.e.a.a.a_2(480,800);	
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.b.PORTRAIT,
				new org.anddev.andengine.c.c.a.c(480,800),camera).a(true));
	}
	/**
	 * Wraps the render surface view x in a full-size RelativeLayout, which becomes the content
	 * view with c()'s parameters.
	 */
	@Override
	protected final void b() {
		layout = new RelativeLayout(this);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		this.x = new RenderSurfaceView(this);
		x.a();
		x.a(this.w);
		
		layout.addView(x,this.c());
		this.setContentView(layout, c());
	}
	/**
	 * Full-size parameters, anchored to the top and centred across.
	 */
	@Override
	protected final FrameLayout.LayoutParams c() {
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		return params;
	}		
	/**
	 * Creates the textures and regions, picks the stage background if one exists, and loads the
	 * move and finish sounds.
	 */
	@Override
	public final void d(){
		org.anddev.andengine.opengl.c.e textureManager = this.j().f();
		puzzleTexture = new org.anddev.andengine.opengl.c.a.a.d(512, 1024,org.anddev.andengine.opengl.c.f.f);
		uiTexture = new org.anddev.andengine.opengl.c.a.a.d(1024, 512,org.anddev.andengine.opengl.c.f.f);
		backgroundTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024,org.anddev.andengine.opengl.c.f.f);
		// Must run here, after onCreate may have changed gridSize, since e() makes tileCount
		// sprites from this region.
		tileCount = gridSize*gridSize;
		org.anddev.andengine.opengl.c.a.a.c.a("gfx/");
		org.anddev.andengine.e.d.c.a.a.a.a_2.a("gfx/");
		pointTexture = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32,org.anddev.andengine.opengl.c.f.f);		
		pointRegion = org.anddev.andengine.opengl.c.a.a.c.a(pointTexture, this, "point.png", 0, 0);
		// The puzzle image is cut into gridSize by gridSize cells, one per tile.
		puzzleRegion = org.anddev.andengine.opengl.c.a.a.c.a(puzzleTexture, this.getApplicationContext(),imageBaseName+"-puzzle.jpg",gridSize,gridSize);
		// Cut into 11 cells, so digit sprites can use indices 0 to 9 plus index 10, which e() and
		// reset() give the third time digit.
		numberRegion = org.anddev.andengine.opengl.c.a.a.c.a(uiTexture,getApplicationContext(),"number.png",11,1);
		timeLabelRegion = org.anddev.andengine.opengl.c.a.a.c.a(uiTexture, this.getApplicationContext(), "time.png");
		stepLabelRegion = org.anddev.andengine.opengl.c.a.a.c.a(uiTexture, this.getApplicationContext(), "step.png");
		tapToStartRegion = org.anddev.andengine.opengl.c.a.a.c.a(uiTexture, this.getApplicationContext(), "taptostart.png");
		finishedRegion=org.anddev.andengine.opengl.c.a.a.c.a(uiTexture, this.getApplicationContext(), "finished.png");
		closeRegion = org.anddev.andengine.e.d.c.a.a.a.a_2.a(uiTexture, this.getApplicationContext(),"close.svg",80,80);
		reloadRegion = org.anddev.andengine.e.d.c.a.a.a.a_2.a(uiTexture, this.getApplicationContext(), "reload.svg",80,80);
		// Built from box.svg with puzzleRegion.c() plus 25, and replaced when the stage has its
		// own background image.
		boxRegion = org.anddev.andengine.e.d.c.a.a.a.a_2.a(backgroundTexture, this.getApplicationContext(),"box.svg",puzzleRegion.c()+25);
		// Any exception from these two calls is ignored, so loading goes on either way.
		try {
			puzzleTexture.a(new org.anddev.andengine.opengl.c.b.a.a_2());
			uiTexture.a(new org.anddev.andengine.opengl.c.b.a.a_2());
		}
		catch(Exception e){}
		// Looks for the stage key plus "-bg.jpg" under gfx/.
		String name = stage.getKey()+"-bg.jpg";
		if (assetExists(name)){
			boxRegion = org.anddev.andengine.opengl.c.a.a.c.a(backgroundTexture,this,name,0,0);
		}
		textureManager.a(puzzleTexture);
		textureManager.a(uiTexture);
		textureManager.a(backgroundTexture);
		textureManager.a(pointTexture);
		org.anddev.andengine.a.b.b.a("mfx/");
		try {
			// On an IOException the error is logged and the sound left unset stays null.
			moveSound = org.anddev.andengine.a.b.b.a(w.d(), this, "sndmove.mp3");
			finishSound = org.anddev.andengine.a.b.b.a(w.d(), this, "sndfinish.mp3");
		} catch (final IOException e) {
			org.anddev.andengine.g.e.b("Error", e);
		}
	}
	/**
	 * Back on key down opens the close confirmation and returns true so the key goes no further;
	 * every other key goes to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getAction()==KeyEvent.ACTION_DOWN)) {
			if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.dlg_close_message)
				.setTitle(R.string.dlg_close_title)
				.setCancelable(false)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.dlg_yes, new PuzzleExitListener(this))
				.setNegativeButton(R.string.dlg_no,new CancelOnClickListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Builds the scene and returns it: the tiles, the box and its dark panel, the frame lines,
	 * both digit rows, the labels, the close and reload buttons, the timer handler and the two
	 * overlay strips.
	 */
	@Override
	public final org.anddev.andengine.d.d.b e(){
		int marginWidth = 40;
		int marginHeight = 10;
		scene = new org.anddev.andengine.d.d.b();
		scene.a(this);
		scene.q();
		for (int i=0;i<5;i++)
			scene.b(new org.anddev.andengine.d.a_2());
		scene.b(false);
		scene.a();
		tiles = new ArrayList();
		timeDigits = new ArrayList();
		scene.a(new org.anddev.andengine.d.d.a.b(0.1f, 0.1f, 0.1f));
		// Each sprite gets IntPair(i, i), so id and position start equal and the list is already
		// in id order.
		for (int i=0;i < tileCount;i++){
			final org.anddev.andengine.d.f.c sprite = new TileSprite(this,puzzleRegion.t());
			sprite.b(i);
			IntPair pair = new IntPair(i,i);
			sprite.a(pair);
			scene.a((org.anddev.andengine.d.d.e)sprite);
			tiles.add(sprite);
			scene.a(2).b(sprite);
		}
		int index=0;
		int row = 0;
		for(Object obj:tiles){
			float x = marginWidth+(index*(((org.anddev.andengine.d.f.c)obj).z()));
			float y = marginHeight+(row * (((org.anddev.andengine.d.f.c)obj).A()));
			((org.anddev.andengine.d.f.c)obj).a(x,y);
			((org.anddev.andengine.d.f.c)obj).a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			index++;
			if (index % gridSize == 0){
				row++;
				index=0;
			}
		}
		
		SharedPreferences preferences = org.anddev.andengine.g.i.a(this);
		soundEnabled = preferences.getBoolean("soundOn", true);
		gameState = GAMESTATE_INITIALIZING;
		// All tiles share one region, so the last tile's z() and A() times gridSize give the
		// board's extent for the panel and frame.
		org.anddev.andengine.d.f.c lastTile = (org.anddev.andengine.d.f.c)tiles.get(tiles.size()-1);
		float height = lastTile.A()*gridSize;
		float width = lastTile.z()*gridSize;
		if (boxRegion != null){
			final org.anddev.andengine.d.f.b sprite = new org.anddev.andengine.d.f.b(0,0,boxRegion);
			scene.a(1).b(sprite);
			final org.anddev.andengine.d.c.c surface =  new org.anddev.andengine.d.c.c(marginWidth,marginHeight,width,height);
			surface.a(0.0f, 0.0f, 0.0f);
			surface.c(0.8f);
			scene.a(1).b(surface);
		}
		
		// frame around the board
		final org.anddev.andengine.d.c.b lines[] = new org.anddev.andengine.d.c.b[4];
		lines[0] = new org.anddev.andengine.d.c.b(marginWidth,marginHeight,marginWidth+width,marginHeight,0); 
		lines[0].a(0.2f,0.0f,0.0f);
		lines[1] = new org.anddev.andengine.d.c.b(marginWidth+width,marginHeight,marginWidth+width,marginHeight+height); 
		lines[1].a(0.2f,0.0f,0.0f);
		lines[2] = new org.anddev.andengine.d.c.b(marginWidth+width,marginHeight+height,marginWidth,marginHeight+height); 
		lines[2].a(0.2f,0.0f,0.0f);
		lines[3] = new org.anddev.andengine.d.c.b(marginWidth,marginHeight+height,marginWidth,marginHeight);
		lines[3].a(0.2f,0.0f,0.0f);
		scene.a(4).b(lines[0]);
		scene.a(4).b(lines[1]);
		scene.a(4).b(lines[2]);
		scene.a(4).b(lines[3]);
		
		scene.b(true);

		// Five time digits sit at x 230 to 330; the third one gets index 10 from the number strip.
		timeDigits = new ArrayList();
		for (int i=0;i<5;i++){
			org.anddev.andengine.d.f.c digit = new org.anddev.andengine.d.f.c(230+i*25,645,numberRegion.t());
			scene.a(3).b(digit);
			timeDigits.add(digit);
		}
		((org.anddev.andengine.d.f.c)timeDigits.get(2)).b(10);
		stepDigits = new ArrayList();
		for (int i=0;i<4;i++){
			org.anddev.andengine.d.f.c digit = new org.anddev.andengine.d.f.c(100+i*25,645,numberRegion.t());
			scene.a(3).b(digit);
			stepDigits.add(digit);
		}	
		org.anddev.andengine.d.f.b timeLabel = new org.anddev.andengine.d.f.b(250,610,timeLabelRegion);
		scene.a(3).b(timeLabel);
		org.anddev.andengine.d.f.b stepLabel = new org.anddev.andengine.d.f.b(115,610,stepLabelRegion);
		scene.a(3).b(stepLabel);
		CloseButton btnClose = new CloseButton(this,closeRegion);
		ReloadButton btnReload = new ReloadButton(this,reloadRegion);
		scene.a(3).b(btnReload);
		scene.a(3).b(btnClose);
		scene.a((org.anddev.andengine.d.d.e)btnReload);
		scene.a((org.anddev.andengine.d.d.e)btnClose);
		// TimerUpdateHandler is registered once here and keeps running for the life of the scene.
		scene.a(new org.anddev.andengine.c.b.c.b(new TimerUpdateHandler(this)));	
		// Starts just above the top edge at y -80, hidden until showBanner enables it.
		overlay = new org.anddev.andengine.d.c.c(0.0f,-80.0f,480.0f,80.0f);
		overlay.a(0.0f, 0.0f, 0.0f, 0.5f);
		overlay.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		final org.anddev.andengine.d.c.c overlay2 = new org.anddev.andengine.d.c.c(0.0f,600.0f,480.0f,300.0f);
		overlay2.a(0.0f, 0.0f, 0.0f, 0.5f);
		overlay2.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		scene.a(1).b(overlay2);
		scene.a(4).b(overlay);
		overlay.a(false);
		// The tap-to-start banner is the first thing shown, with no follow-up action.
		this.showBanner(tapToStartRegion,null);
		scene.l();
		return scene;
	}
	@Override
	public final void f(){

	}

	/**
	 * Leaves the initial state only once: setting GAMESTATE_SHUFFLING first means later calls fall
	 * through, and it always returns true.
	 */
	@Override
	public final boolean g(){
		if (gameState == GAMESTATE_INITIALIZING){
			gameState = GAMESTATE_SHUFFLING;
			org.anddev.andengine.d.f.c lastSprite = (org.anddev.andengine.d.f.c)tiles.get(tiles.size()-1);
			StartShuffleCallback backListener = new StartShuffleCallback(this);
			org.anddev.andengine.d.a.a_2 fadeOut = new org.anddev.andengine.d.a.a_2(1f, 0, backListener);
			lastSprite.a(fadeOut);
			org.anddev.andengine.d.a.i dom = new org.anddev.andengine.d.a.i(1.0f,0,0,0,-overlay.t(),new OverlayHideCallback(this),org.anddev.andengine.g.a.a.b.a());
			overlay.a(dom);
		}
		return true;
	}
	/**
	 * True when each tile's position equals its index in tiles, which is its id.
	 */
	protected final boolean isSolved() {
		int index = 0;
		for (Object obj : tiles ) {
			if(((IntPair)((org.anddev.andengine.d.f.c)obj).p()).position.intValue() != index++){
				return false;
			}
		}
		return true;
	}
	/**
	 * Returns every tile to position equal to id with a new IntPair, clears counters and digits,
	 * sets the state back to GAMESTATE_INITIALIZING and shows the tap-to-start banner again, so
	 * g() can start a new shuffle.
	 */
	protected final void reset() {
		int index=0;
		int indexRow = 0;
		int column = 0;
		for(Object obj:tiles){
			float x = column*(((org.anddev.andengine.d.f.c)obj).z())+40;
			float y = indexRow*(((org.anddev.andengine.d.f.c)obj).A())+10;
			((org.anddev.andengine.d.f.c)obj).a(x, y);
			((org.anddev.andengine.d.f.c)obj).a(new IntPair(index,index));
			column++;
			if (column % gridSize == 0){
				indexRow++;
				column=0;
			}
			index++;
		}
		elapsedTime = 0;
		lastMove = -1;
		stepCount = 0;
		playing = false;
		gameState = GAMESTATE_INITIALIZING;
		for(Object obj:timeDigits){
			((org.anddev.andengine.d.f.c)obj).b(0);
		}
		((org.anddev.andengine.d.f.c)timeDigits.get(2)).b(10);	
		for(Object obj:stepDigits){
			((org.anddev.andengine.d.f.c)obj).b(0);
		}

		// Undoes what finishGame and g() did to the last sprite before the banner is shown again.
		org.anddev.andengine.d.f.c lastSprite = (org.anddev.andengine.d.f.c)tiles.get(tiles.size()-1);
		lastSprite.c(1.0f);
		lastSprite.a(true);
		this.showBanner(tapToStartRegion,null);
	}
}
