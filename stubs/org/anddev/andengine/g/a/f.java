// Stand-in for the game engine (not the real engine): entity modifier, run over a duration in seconds (linear).
package org.anddev.andengine.g.a;

import java.util.List;

public abstract class f {
	final float d;
	final org.anddev.andengine.d.a.h l;
	float t;

	protected f(float d, org.anddev.andengine.d.a.h l) {
		this.d = d;
		this.l = l;
	}

	/** Runs s more seconds on e; at the end it leaves list m and tells the listener. */
	public void a(org.anddev.andengine.d.a_2 e, float s, List<f> m) {
		t += s;
		float p = t >= d ? 1 : t / d;
		a(e, p);
		if (p == 1) {
			m.remove(this);
			if (l != null) {
				l.a(this, e);
			}
		}
	}

	/** Applies progress p (0..1). */
	protected abstract void a(org.anddev.andengine.d.a_2 e, float p);
}
