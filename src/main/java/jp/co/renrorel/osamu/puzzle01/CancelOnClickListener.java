/*
 * Cancels the dialog on any button click, ignoring which button it was, and keeps a reference to
 * its Puzzle.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
	final Puzzle owner;

	CancelOnClickListener(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
