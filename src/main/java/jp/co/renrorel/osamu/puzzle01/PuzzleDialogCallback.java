package jp.co.renrorel.osamu.puzzle01;

import android.app.Dialog;
import android.view.WindowManager;
import jp.co.renrorel.osamu.social.Action;

/**
 * Holds the result values so the dialog can be built later on the UI thread.
 */
final class PuzzleDialogCallback implements Action {

	final Puzzle owner;
	private final int intValue1;
	private final int intValue2;
	private final int intValue3;
	private final boolean flag1;
	private final boolean flag2;
	private final int intValue4;
	private final int intValue5;

	PuzzleDialogCallback(Puzzle puzzle, int x, int pieceCount, int time,
			boolean gameComplete, boolean isUnlock, int unlockCount,
			int incentiveCount) {
		owner = puzzle;
		intValue1 = x;
		intValue2 = pieceCount;
		intValue3 = time;
		flag1 = gameComplete;
		flag2 = isUnlock;
		intValue4 = unlockCount;
		intValue5 = incentiveCount;
	}

	@Override
	public final void perform() {
		owner.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// Does nothing while timerRunning is true.
				if (!owner.timerRunning) {
					Puzzle.startTimer(owner);
					if (owner.soundEnabled)
						owner.finishSound.d();
                    
					Dialog dialog = owner.createResultDialog(intValue1,
							intValue2, intValue3, flag1, flag2, intValue4,
							intValue5);
					// 48 is Gravity.TOP; verticalMargin 0.1 places the dialog a tenth of the
					// height below the top.
					int i = 48;
					float f = 0.1F;
					WindowManager.LayoutParams layoutparams = dialog.getWindow()
							.getAttributes();
					layoutparams.gravity = i;
					layoutparams.verticalMargin = f;
					dialog.show();
					// 3 is Window.FEATURE_LEFT_ICON, the icon left of the dialog title.
					dialog.setFeatureDrawableResource(3,
							R.drawable.ic_dialog_dialer);
				}
			}
		});
	}
    
}
