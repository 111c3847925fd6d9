// Stand-in for the game engine (not the real engine): camera.
package org.anddev.andengine.e.a.a;

public class a_2 extends org.anddev.andengine.c.a.a_2 {
	public a_2(float w, float h) {
		super(w, h);
	}
}
