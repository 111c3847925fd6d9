/*
 * Dialog button listener that calls reset on the Puzzle, whatever dialog or button index is
 * passed.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class PuzzleRestartListener implements
		android.content.DialogInterface.OnClickListener {
	final Puzzle owner;

	PuzzleRestartListener(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		owner.reset();
	}
}
