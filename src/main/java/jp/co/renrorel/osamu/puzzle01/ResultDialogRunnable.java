/*
 * Runnable that passes the Puzzle's finishedRegion and the stored Action to showBanner when run.
 */
package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;

final class ResultDialogRunnable implements Runnable {

	final Puzzle owner;
	private final Action callback;

	ResultDialogRunnable(Puzzle puzzle, Action action) {
		owner = puzzle;
		callback = action;
	}

	@Override
	public final void run() {
		owner.showBanner(owner.finishedRegion, callback);
	}
    
}
