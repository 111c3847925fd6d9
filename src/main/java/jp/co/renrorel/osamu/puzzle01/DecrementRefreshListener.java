/*
 * Listener whose two-argument a callback decrements the owner Puzzle's animFrames and then calls
 * shuffle; the one-argument a does nothing.
 */
package jp.co.renrorel.osamu.puzzle01;

final class DecrementRefreshListener implements org.anddev.andengine.d.a.h {
	final Puzzle owner;

	DecrementRefreshListener(Puzzle puzzle) {
		owner = puzzle;
	}
	
	@Override
	public final void a(Object item) {
	}
	
	@Override
	public final void a(org.anddev.andengine.g.a.f mover, Object item) {
		owner.animFrames--;
		owner.shuffle();
	}
}
