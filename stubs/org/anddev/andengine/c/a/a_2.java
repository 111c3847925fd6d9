// Stand-in for the game engine (not the real engine): camera, only its size.
package org.anddev.andengine.c.a;

public class a_2 {
	public final float w, h;

	public a_2(float w, float h) {
		this.w = w;
		this.h = h;
	}
}
