/*
 * Action capturing one finished game's medal, time and step ranks, record flags, time and steps,
 * and on perform showing the result dialog from the Puzzle's UI thread.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import jp.co.renrorel.osamu.social.Action;

final class PuzzleDialogCallback implements Action {

	final Puzzle owner;
	private final int medal;
	private final int timeRank;
	private final int stepRank;
	private final boolean newStepRecord;
	private final boolean newTimeRecord;
	private final int time;
	private final int steps;

	PuzzleDialogCallback(Puzzle puzzle, int medal, int timeRank, int stepRank,
			boolean newStepRecord, boolean newTimeRecord, int time,
			int steps) {
		owner = puzzle;
		this.medal = medal;
		this.timeRank = timeRank;
		this.stepRank = stepRank;
		this.newStepRecord = newStepRecord;
		this.newTimeRecord = newTimeRecord;
		this.time = time;
		this.steps = steps;
	}

	@Override
	public final void perform() {
		owner.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// Acts only while timerRunning is false; Puzzle.startTimer is called before the
				// dialog is built.
				if (!owner.timerRunning) {
					Puzzle.startTimer(owner);
					// finishSound plays only when soundEnabled is set.
					if (owner.soundEnabled)
						owner.finishSound.d();
                    
					Dialog dialog = owner.createResultDialog(medal,
							timeRank, stepRank, newStepRecord, newTimeRecord, time,
							steps);
					// verticalMargin 0.1 places the dialog a tenth of the height below the top.
					WindowManager.LayoutParams layoutparams = dialog.getWindow()
							.getAttributes();
					// The window attributes are changed before show so the top placement is in
					// force when the dialog appears.
					layoutparams.gravity = Gravity.TOP;
					layoutparams.verticalMargin = 0.1F;
					dialog.show();
					// The icon left of the dialog title.
					dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
							R.drawable.ic_dialog_dialer);
				}
			}
		});
	}
    
}
