// Stand-in for the game engine (not the real engine): tiled texture region; its size is a tile's.
package org.anddev.andengine.opengl.c.c;

public class d extends b_2 {
	final int n, m;

	public d(int w, int h, int n, int m) {
		super(w, h);
		this.n = n;
		this.m = m;
	}

	/** A copy. */
	public d t() {
		return new d(w, h, n, m);
	}

	/** Whole width. */
	public int c() {
		return w * n;
	}
}
