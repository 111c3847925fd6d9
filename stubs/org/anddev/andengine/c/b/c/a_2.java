// Stand-in for the game engine (not the real engine): timer callback.
package org.anddev.andengine.c.b.c;

public interface a_2 {
	void a();
}
