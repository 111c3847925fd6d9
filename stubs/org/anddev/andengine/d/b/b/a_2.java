// Stand-in for the game engine (not the real engine): acceleration initializer; acceleration is not simulated.
package org.anddev.andengine.d.b.b;

public class a_2 implements d {
	public a_2(float x, float y) {
	}

	@Override
	public void a(org.anddev.andengine.d.b.a_2 p) {
	}
}
