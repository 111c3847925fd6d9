package jp.co.renrorel.osamu.puzzle01;

import android.app.Dialog;
import android.view.View;

/**
 * View click listener that cancels the Dialog given at construction, so a button inside a custom
 * dialog can close it.
 */
final class PuzzleDialogDismissListener implements android.view.View.OnClickListener {
	final Puzzle owner;
	private final Dialog dialog;

	PuzzleDialogDismissListener(final Puzzle puzzle, final Dialog dialog) {
		owner = puzzle;
		this.dialog = dialog;
	}


	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
