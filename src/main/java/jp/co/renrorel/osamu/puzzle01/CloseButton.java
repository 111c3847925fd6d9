package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.f.b;
import org.anddev.andengine.e.b.a.h;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.c.b_2;

/**
 * 右ボタンクリック処理
 */
final class CloseButton extends b
{
	CloseButton(final Puzzle puzzle, b_2 backgroundRegion)
	{
		// Fixed at x 380, y 610, on the same row as the left button at x 10.
		super(380, 610, backgroundRegion);
		this.puzzle = puzzle;
		this.a(new h());
	}

	final Puzzle puzzle;

	/**
	 * タッチ処理
	 * @param touchEvent	
	 * @param touchAreaLocalX
	 * @param touchAreaLocalY
	 * @return false
	 */
	@Override
	public final boolean a(final a_2 touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	{
		// Every touch, of any kind, calls onCloseButtonTouched with this button; false is always returned.
		Puzzle.onCloseButtonTouched(puzzle, this);
		return false;
	}
}
