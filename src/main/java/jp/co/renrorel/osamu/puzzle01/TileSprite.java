package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.c.d;

/**
 * タイルクリック処理用 独自クラス
 *       
 */
final class TileSprite extends c
{
	TileSprite(Puzzle puzzle, d textureRegion) 
	{
		// Placed at 0,0; any other position has to be set after construction.
		super(0,0, textureRegion);
		this.puzzle = puzzle;
	}

	final Puzzle puzzle;

	/**
	 * (非 Javadoc)
	 * タイルクリック処理
	 * @param pSceneTouchEvent
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return false クリックイベントを継続して使わない 
	 */
	@Override
	public final boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Any touch of any kind hands this tile to the puzzle; false is returned every time.
		Puzzle.onTileTouched(puzzle, this);
		return false;
	}
}
