// Stand-in for the game engine (not the real engine): colour background.
package org.anddev.andengine.d.d.a;

public class b {
	public b(float r, float g, float b) {
	}
}
