// Stand-in for the game engine (not the real engine): alpha modifier.
package org.anddev.andengine.d.a;

public class a_2 extends org.anddev.andengine.g.a.f {
	final float f, t;

	public a_2(float f, float t, h l) {
		super(1, l);
		this.f = f;
		this.t = t;
	}

	public a_2(float d, float f, float t) {
		super(d, null);
		this.f = f;
		this.t = t;
	}

	@Override
	protected void a(org.anddev.andengine.d.a_2 e, float p) {
		e.c(f + (t - f) * p);
	}
}
