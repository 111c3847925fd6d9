// Stand-in for the game engine (not the real engine): sprite; it takes its region's size.
package org.anddev.andengine.d.f;

import org.anddev.andengine.opengl.c.c.b_2;

public class b extends a_2 {
	public b(float x, float y, b_2 r) {
		super(x, y, r.w, r.h);
	}

	public b(float x, float y, float w, float h, b_2 r) {
		super(x, y, w, h);
	}

	/** Width. */
	public float w() {
		return w;
	}
}
