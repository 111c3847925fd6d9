/*
 * Engine timer callback: while a game is playing and not in its ready state, each call adds one to
 * Puzzle.elapsedTime and writes the minutes and seconds into the timeDigits sprites.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.c.b.c.a_2;
import org.anddev.andengine.d.f.c;

/**
 * ゲーム経過時間 更新処理用 独自クラス
 */
final class TimerUpdateHandler implements a_2
{
	TimerUpdateHandler(Puzzle puzzle) 
	{
		this.puzzle = puzzle;
	}

	final Puzzle puzzle;

	/**
	 * (非 Javadoc)
	 *  ゲーム経過時間 
	 */
	@Override
	public final void a() 
	{
		if (puzzle.playing && (!puzzle.ready))
		{
			puzzle.elapsedTime++;
			// For example, 754 gives m 12 and s 34, which fills indices 0, 1, 3 and 4 with 1, 2, 3
			// and 4; index 2 is never touched.
			int m = puzzle.elapsedTime / 60;
			int s = puzzle.elapsedTime % 60;

			((c) puzzle.timeDigits.get(0)).b(m / 10 >= 9 ? 9 : m / 10);
                // From 100 minutes on, the display is fixed at 99:59, matching the cap in
                // StageListAdapter.formatTime.
                if (m / 10 > 9)
                {
                    ((c) puzzle.timeDigits.get(1)).b(9);
                    ((c) puzzle.timeDigits.get(3)).b(5);
                    ((c) puzzle.timeDigits.get(4)).b(9);
                }
                else
                {
                    ((c) puzzle.timeDigits.get(1)).b(m % 10);
                    ((c) puzzle.timeDigits.get(3)).b(s / 10);
                    ((c) puzzle.timeDigits.get(4)).b(s % 10);
                }
		}
	}
}
