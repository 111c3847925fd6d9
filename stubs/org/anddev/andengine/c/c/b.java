// Stand-in for the game engine (not the real engine): screen orientation.
package org.anddev.andengine.c.c;

public enum b {
	PORTRAIT
}
