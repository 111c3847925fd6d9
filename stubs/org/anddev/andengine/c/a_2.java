// Stand-in for the game engine (not the real engine): engine that ticks the scene about 30 times a second on the main looper.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class a_2 implements Runnable {
	/** Options; the scene, set once loaded. */
	public final org.anddev.andengine.c.c.a_2 o;
	public org.anddev.andengine.d.d.b s;
	final org.anddev.andengine.opengl.c.e m = new org.anddev.andengine.opengl.c.e();
	final Handler h = new Handler(Looper.getMainLooper());
	long t;
	boolean r;

	public a_2(org.anddev.andengine.c.c.a_2 o) {
		this.o = o;
	}

	/** The sound manager: the engine itself. */
	public a_2 d() {
		return this;
	}

	public org.anddev.andengine.opengl.c.e f() {
		return m;
	}

	/** Starts or stops the ticks. */
	public void a(boolean on) {
		h.removeCallbacks(this);
		r = on;
		if (on) {
			t = SystemClock.uptimeMillis();
			h.postDelayed(this, 33);
		}
	}

	@Override
	public void run() {
		long n = SystemClock.uptimeMillis();
		if (s != null) {
			s.d((n - t) / 1000f);
		}
		t = n;
		if (r) {
			h.postDelayed(this, 33);
		}
	}
}
