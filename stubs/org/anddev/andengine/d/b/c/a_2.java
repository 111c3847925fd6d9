// Stand-in for the game engine (not the real engine): gives a particle a lifetime drawn from a range.
package org.anddev.andengine.d.b.c;

public class a_2 implements b {
	final float n, x;

	public a_2(float n, float x) {
		this.n = n;
		this.x = x;
	}

	@Override
	public void a(org.anddev.andengine.d.b.a_2 p) {
		p.e(org.anddev.andengine.d.b.b.b.r(n, x));
	}

	@Override
	public void b(org.anddev.andengine.d.b.a_2 p) {
	}
}
