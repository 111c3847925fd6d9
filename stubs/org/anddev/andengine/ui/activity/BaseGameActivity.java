// Stand-in for the game engine (not the real engine): activity that loads the game and runs the engine's ticks.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	protected org.anddev.andengine.c.a_2 w;
	protected RenderSurfaceView x;
	boolean l;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		w = a();
		b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!l) {
			l = true;
			d();
			w.s = e();
			f();
		}
		a_();
		w.a(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		w.a(false);
	}

	public abstract org.anddev.andengine.c.a_2 a();

	protected abstract void b();

	protected abstract FrameLayout.LayoutParams c();

	public abstract void d();

	public abstract org.anddev.andengine.d.d.b e();

	public abstract void f();

	/** Runs on every resume. */
	public void a_() {
	}

	public org.anddev.andengine.c.a_2 j() {
		return w;
	}
}
