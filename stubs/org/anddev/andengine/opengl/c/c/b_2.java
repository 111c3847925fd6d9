// Stand-in for the game engine (not the real engine): texture region, its size.
package org.anddev.andengine.opengl.c.c;

public class b_2 {
	public int w, h;

	public b_2(int w, int h) {
		this.w = w;
		this.h = h;
	}

	/** Width. */
	public int b() {
		return w;
	}

	public void a(int w) {
		this.w = w;
	}

	/** Sets height. */
	public void b(int h) {
		this.h = h;
	}
}
