package jp.co.renrorel.osamu.puzzle01;

final class EndActionListener implements org.anddev.andengine.d.a.h {
	final Puzzle owner;
	private final boolean finished; 

	EndActionListener(Puzzle puzzle, boolean flag) {
		owner = puzzle;
		finished = flag;
	}

	@Override
	public final void a(Object arg) {
	}
	
	/**
	 * Only the finishing instance acts. gameState becomes 2, or 4 if the board is solved after
	 * incrementStep, and preferences are saved only when solved.
	 */
	@Override
	public final void a(org.anddev.andengine.g.a.f mod, Object item) {
		if (finished) {
			if (owner.soundEnabled) {
				owner.moveSound.d();
			}
			Puzzle.incrementStep(owner);
			owner.gameState = 2;
			if (owner.isSolved()) {
				owner.gameState = 4;
				Puzzle.finishGame(owner);
			}
		}
	}
}
