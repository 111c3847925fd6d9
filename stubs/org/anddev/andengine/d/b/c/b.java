// Stand-in for the game engine (not the real engine): particle modifier.
package org.anddev.andengine.d.b.c;

public interface b extends org.anddev.andengine.d.b.b.d {
	/** On every update. */
	void b(org.anddev.andengine.d.b.a_2 p);
}
