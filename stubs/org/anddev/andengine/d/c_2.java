// Stand-in for the game engine (not the real engine): an entity.
package org.anddev.andengine.d;

public interface c_2 {
	/** Attaches a child. */
	void b(c_2 c);

	/** Sets visible. */
	void a(boolean v);
}
