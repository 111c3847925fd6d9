// Stand-in for the game engine (not the real engine): modifier listener.
package org.anddev.andengine.d.a;

public interface h {
	/** Started (not called). */
	void a(Object o);

	/** Finished on entity o. */
	void a(org.anddev.andengine.g.a.f m, Object o);
}
