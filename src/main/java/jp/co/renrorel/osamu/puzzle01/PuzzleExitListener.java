package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the Puzzle activity on any click, the same as
 * PuzzleConfirmExitListener does.
 */
final class PuzzleExitListener implements
		android.content.DialogInterface.OnClickListener {
	final Puzzle owner;

	PuzzleExitListener(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		owner.finish();

	}
}
