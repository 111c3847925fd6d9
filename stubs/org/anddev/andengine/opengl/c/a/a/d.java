// Stand-in for the game engine (not the real engine): buildable texture atlas, holds its size and options.
package org.anddev.andengine.opengl.c.a.a;

public class d {
	final int w, h;
	final org.anddev.andengine.opengl.c.f o;

	public d(int w, int h, org.anddev.andengine.opengl.c.f o) {
		this.w = w;
		this.h = h;
		this.o = o;
	}

	/** Packs the regions (nothing to do here). */
	public void a(org.anddev.andengine.opengl.c.b.a.a_2 b) {
	}
}
