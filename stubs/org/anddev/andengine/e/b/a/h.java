// Stand-in for the game engine (not the real engine): touch state and payload holder.
package org.anddev.andengine.e.b.a;

public class h {
	/** Busy; payload. */
	public boolean a;
	public Object b;
}
