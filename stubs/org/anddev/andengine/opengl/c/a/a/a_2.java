// Stand-in for the game engine (not the real engine): texture atlas, holds its size and options.
package org.anddev.andengine.opengl.c.a.a;

public class a_2 {
	int w, h;
	org.anddev.andengine.opengl.c.f o;

	public a_2() {
	}

	public a_2(int w, int h, org.anddev.andengine.opengl.c.f o) {
		this.w = w;
		this.h = h;
		this.o = o;
	}
}
