// Stand-in for the game engine (not the real engine): scene touch listener.
package org.anddev.andengine.d.d;

public interface d {
	boolean g();
}
