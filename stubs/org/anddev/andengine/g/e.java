// Stand-in for the game engine (not the real engine): log.
package org.anddev.andengine.g;

import android.util.Log;

public class e {
	public static void a(Throwable t) {
		Log.e("AndEngine", String.valueOf(t), t);
	}

	public static void b(String s, Throwable t) {
		Log.e("AndEngine", s, t);
	}
}
