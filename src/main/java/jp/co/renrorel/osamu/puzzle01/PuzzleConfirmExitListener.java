/*
 * Dialog button listener that finishes the Puzzle activity on click, whatever the dialog or button
 * index.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class PuzzleConfirmExitListener implements
		android.content.DialogInterface.OnClickListener {
	final Puzzle owner;

	PuzzleConfirmExitListener(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		owner.finish();
	}
}
