/*
 * Modifier listener whose two-argument callback calls a(false) on the modified object; the
 * one-argument callback does nothing.
 */
package jp.co.renrorel.osamu.puzzle01;

import org.anddev.andengine.d.a.h;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.g.a.f;

/**
 * モディファイア終了時、対象に false を設定する
 */
final class OverlayHideCallback implements h
{
	OverlayHideCallback(Puzzle puzzle) {this.puzzle = puzzle;}

	final Puzzle puzzle;

	@Override
	public final void a(Object pShape) {}

    @Override
    public final void a(f modifier, Object pShape)
    {
            // The cast throws ClassCastException if the modifier's target is not a c_2.
            c_2 shape = (c_2) pShape;
            shape.a(false);
    }
}
