/*
 * Creates an AlertDialog from the builder given at construction and shows it; each run builds and
 * shows a new dialog.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable {
	final Puzzle owner;
	private final AlertDialog.Builder builder;

	ShowDialogRunnable(Puzzle puzzle, AlertDialog.Builder build) {
		owner = puzzle;
		builder = build;
	}

	@Override
	public final void run() {
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
