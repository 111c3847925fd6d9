/*
 * Links an engine modifier to an Action: the two-argument callback runs the stored Action's
 * perform each time it is called, and the one-argument callback does nothing.
 */
package jp.co.renrorel.osamu.puzzle01;

import jp.co.renrorel.osamu.social.Action;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.g.a.f;

/**
 * モディファイア終了時にリスナーを呼び出す
 */
final class CompletionCallback implements h 
{
	
	final Puzzle puzzle;

	/**
	 * (非 Javadoc)
	 * 未使用
	 * @param pShape
	 */
	@Override
	public final void a(Object pShape) {}

	private final Action listener;
	
	CompletionCallback(Puzzle puzzle, Action listener) 
	{
		this.puzzle = puzzle;
		this.listener = listener;
	}

	/**
	 * (非 Javadoc)
	 * @param modifier
	 * @param pShape
	 */
	@Override
	public final void a(f modifier,  Object pShape) 
	{
		// A null Action is accepted and turns the callback into a no-op.
		if (listener!=null)
		{
			listener.perform();
		}
	}
}
