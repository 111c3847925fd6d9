// Stand-in for the game engine (not the real engine): particle, a sprite with an age, a lifetime and a velocity.
package org.anddev.andengine.d.b;

public class a_2 extends org.anddev.andengine.d.f.b {
	float t, l = Float.MAX_VALUE, f, g, ro, sx = 1, sy = 1;
	boolean k;
	final org.anddev.andengine.c.b.a.a_2 v = new org.anddev.andengine.c.b.a.a_2();

	a_2(float x, float y, org.anddev.andengine.opengl.c.c.b_2 r) {
		super(x, y, r);
		f = x;
		g = y;
	}

	/** Age in seconds. */
	public float a() {
		return t;
	}

	/** Lifetime. */
	public float q() {
		return l;
	}

	public void e(float l) {
		this.l = l;
	}

	/** Removes it. */
	public void r() {
		k = true;
	}

	public org.anddev.andengine.c.b.a.a_2 s() {
		return v;
	}

	/** Spawn x, y. */
	public float f() {
		return f;
	}

	public float g() {
		return g;
	}

	/** Rotation. */
	public void b(float r) {
		ro = r;
	}

	/** Scale. */
	public void b(float x, float y) {
		sx = x;
		sy = y;
	}

	public float x() {
		return w;
	}

	public float y() {
		return h;
	}
}
