package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;

final class PuzzleApplyTask implements Runnable {

	final Puzzle owner;
	private final Action callback;

	PuzzleApplyTask(Puzzle puzzle, Action action) {
		owner = puzzle;
		callback = action;
	}

	@Override
	public final void run() {
		// finishedRegion is read when run, not when the task is created.
		owner.showBanner(owner.finishedRegion, callback);
	}
    
}
