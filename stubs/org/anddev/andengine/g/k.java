// Stand-in for the game engine (not the real engine): close quietly.
package org.anddev.andengine.g;

import java.io.Closeable;
import java.io.IOException;

public class k {
	public static void a(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
