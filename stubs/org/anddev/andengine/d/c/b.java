// Stand-in for the game engine (not the real engine): line.
package org.anddev.andengine.d.c;

public class b extends org.anddev.andengine.d.a_2 {
	public b(float x1, float y1, float x2, float y2) {
		super(x1, y1, x2 - x1, y2 - y1);
	}

	public b(float x1, float y1, float x2, float y2, float lw) {
		this(x1, y1, x2, y2);
	}
}
