// Stand-in for the game engine (not the real engine): the shared Random.
package org.anddev.andengine.g;

import java.util.Random;

public class g {
	public static final Random a = new Random();
}
