package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.g.a.f;

/**
 * モディファイア終了時、対象を Puzzle に渡す
 */
final class StartShuffleCallback implements h
{
	StartShuffleCallback(Puzzle puzzle) {this.puzzle = puzzle;}

	final Puzzle puzzle;

	@Override
	public final void a(Object pShape) {}

	@Override
	public final void a(f modifier,Object pShape) 
	{
		// The modifier's target must be a c_2, or the cast throws before startShuffle runs.
		c_2 shape = (c_2) pShape;
		Puzzle.startShuffle(puzzle, shape);
	}
}
