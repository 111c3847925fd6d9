// Stand-in for the game engine (not the real engine): sound factory; the asset must open.
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
	static String p = "";

	/** Asset base path. */
	public static void a(String s) {
		p = s;
	}

	/** m is the engine, its own sound manager here. */
	public static a_2 a(org.anddev.andengine.c.a_2 m, Context c, String n) throws IOException {
		c.getAssets().open(p + n).close();
		return new a_2();
	}
}
