// Stand-in for the game engine (not the real engine): particle emitter.
package org.anddev.andengine.d.b.a;

public abstract class c {
	/** Puts a spawn point into p. */
	public abstract void a(float[] p);
}
