// Stand-in for the game engine (not the real engine): engine options.
package org.anddev.andengine.c.c;

public class a_2 {
	/** Camera. */
	public final org.anddev.andengine.e.a.a.a_2 c;

	public a_2(boolean f, b o, org.anddev.andengine.c.c.a.c p, org.anddev.andengine.e.a.a.a_2 c) {
		this.c = c;
	}

	/** Needs sound. */
	public a_2 a(boolean n) {
		return this;
	}
}
