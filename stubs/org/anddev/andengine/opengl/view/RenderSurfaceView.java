// Stand-in for the game engine (not the real engine): the game's view; draws nothing, hands a touch-down to the scene.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	org.anddev.andengine.c.a_2 e;

	public RenderSurfaceView(Context c) {
		super(c);
	}

	/** Configure (nothing to do). */
	public void a() {
	}

	public void a(org.anddev.andengine.c.a_2 e) {
		this.e = e;
	}

	/** ACTION_DOWN only, scaled from view to camera size. */
	@Override
	public boolean onTouchEvent(MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_DOWN && e != null && e.s != null) {
			org.anddev.andengine.c.a.a_2 c = e.o.c;
			e.s.a(new org.anddev.andengine.f.a.a_2(), m.getX() * c.w / getWidth(), m.getY() * c.h / getHeight());
		}
		return true;
	}
}
