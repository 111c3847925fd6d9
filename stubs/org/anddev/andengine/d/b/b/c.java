// Stand-in for the game engine (not the real engine): initializer with a value drawn from a range.
package org.anddev.andengine.d.b.b;

public abstract class c implements d {
	final float n, x;

	public c(float n, float x) {
		this.n = n;
		this.x = x;
	}

	@Override
	public void a(org.anddev.andengine.d.b.a_2 p) {
		a(p, b.r(n, x));
	}

	protected abstract void a(org.anddev.andengine.d.b.a_2 p, float v);
}
