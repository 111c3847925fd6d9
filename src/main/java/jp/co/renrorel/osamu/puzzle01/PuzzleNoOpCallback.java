/*
 * Callback whose two a methods both do nothing, for calls that need an h but no reaction.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.a.f;

final class PuzzleNoOpCallback implements h{

	final Puzzle owner;

	PuzzleNoOpCallback(Puzzle puzzle) {
		owner = puzzle;
	}

	@Override
	public final void a(Object obj) {
	}

	@Override
	public final void a(f f, Object obj) {
	}
}
