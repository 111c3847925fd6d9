// Stand-in for the game engine (not the real engine): initializer with two values drawn from two ranges.
package org.anddev.andengine.d.b.b;

public abstract class b implements d {
	final float n1, x1, n2, x2;

	public b(float n1, float x1, float n2, float x2) {
		this.n1 = n1;
		this.x1 = x1;
		this.n2 = n2;
		this.x2 = x2;
	}

	@Override
	public void a(org.anddev.andengine.d.b.a_2 p) {
		a(p, r(n1, x1), r(n2, x2));
	}

	protected abstract void a(org.anddev.andengine.d.b.a_2 p, float v1, float v2);

	/** A value drawn from n to x. */
	public static float r(float n, float x) {
		return n + org.anddev.andengine.g.g.a.nextFloat() * (x - n);
	}
}
