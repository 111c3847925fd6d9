// Stand-in for the game engine (not the real engine): tiled sprite; it takes its region's tile size.
package org.anddev.andengine.d.f;

public class c extends a_2 {
	int t;

	public c(float x, float y, org.anddev.andengine.opengl.c.c.d r) {
		super(x, y, r.w, r.h);
	}

	/** Current tile. */
	public void b(int t) {
		this.t = t;
	}
}
