package jp.co.renrorel.osamu.puzzle01;

final class EndActionListener implements org.anddev.andengine.d.a.h {
	final Puzzle owner;
	private final boolean last; 

	EndActionListener(Puzzle puzzle, boolean last) {
		owner = puzzle;
		this.last = last;
	}

	@Override
	public final void a(Object arg) {
	}
	
	/**
	 * Only the last tile's instance acts. gameState becomes GAMESTATE_EDITING, or
	 * GAMESTATE_FINISHING if the board is solved after incrementStep, and preferences are saved
	 * only when solved.
	 */
	@Override
	public final void a(org.anddev.andengine.g.a.f mod, Object item) {
		if (last) {
			if (owner.soundEnabled) {
				owner.moveSound.d();
			}
			Puzzle.incrementStep(owner);
			owner.gameState = Puzzle.GAMESTATE_EDITING;
			if (owner.isSolved()) {
				owner.gameState = Puzzle.GAMESTATE_FINISHING;
				Puzzle.finishGame(owner);
			}
		}
	}
}
