// Stand-in for the game engine (not the real engine): sound; playing it does nothing audible (no device here).
package org.anddev.andengine.a.b;

public class a_2 {
	/** Plays it. */
	public void d() {
	}
}
