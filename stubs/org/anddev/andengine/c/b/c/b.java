// Stand-in for the game engine (not the real engine): update handler that calls its callback once per second.
package org.anddev.andengine.c.b.c;

public class b {
	final a_2 c;
	float t;

	public b(a_2 c) {
		this.c = c;
	}

	/** Runs s more seconds. */
	public void a(float s) {
		for (t += s; t >= 1; t--) {
			c.a();
		}
	}
}
