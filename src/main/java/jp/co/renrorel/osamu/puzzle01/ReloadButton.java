package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.f.b;
import org.anddev.andengine.e.b.a.h;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.c.b_2;

/**
 * 左ボタン処理 独自クラス
 */
final class ReloadButton extends b
{
	ReloadButton(Puzzle puzzle, b_2 textureRegion) 
	{
		// Fixed at x 10, y 610, on the same row as the right button at x 380.
		super(10, 610, textureRegion);
		this.puzzle = puzzle;
		this.a(new h());
	}
	final Puzzle puzzle;

	/**
	 * ボタン処理
	 * (非 Javadoc)
	 * @param pSceneTouchEvent
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return false
	 */
	@Override
	public final boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Every touch, of any kind, calls onReloadButtonTouched with this button; false is always returned.
		Puzzle.onReloadButtonTouched(puzzle, this);
		return false;
	}
}
