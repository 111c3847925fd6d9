// Stand-in for the game engine (not the real engine): a particle's velocity.
package org.anddev.andengine.c.b.a;

public class a_2 {
	float x, y;

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	/** Stops it. */
	public void a() {
		x = y = 0;
	}
}
