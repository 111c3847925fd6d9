// Stand-in for the game engine (not the real engine): rectangle.
package org.anddev.andengine.d.c;

public class c extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.d.e {
	public c(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	/** Height. */
	public float t() {
		return h;
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 e, float x, float y) {
		return false;
	}
}
