/*
 * Dialog button listener that cancels the dialog whose button was clicked, whichever button that
 * is.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final Puzzle owner;

	CancelDialogClickListener(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
