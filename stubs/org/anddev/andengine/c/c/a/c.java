// Stand-in for the game engine (not the real engine): resolution policy.
package org.anddev.andengine.c.c.a;

public class c {
	public c(float w, float h) {
	}
}
