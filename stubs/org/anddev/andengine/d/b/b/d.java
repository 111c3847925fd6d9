// Stand-in for the game engine (not the real engine): particle initializer.
package org.anddev.andengine.d.b.b;

public interface d {
	/** On spawn. */
	void a(org.anddev.andengine.d.b.a_2 p);
}
