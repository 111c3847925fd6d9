// Stand-in for the game engine (not the real engine): SVG region factory; opens the asset, the region has the size asked for.
package org.anddev.andengine.e.d.c.a.a.a;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.opengl.c.c.b_2;

public class a_2 {
	static String p = "";

	/** Asset base path. */
	public static void a(String s) {
		p = s;
	}

	public static b_2 a(org.anddev.andengine.opengl.c.a.a.d t, Context c, String n, int w, int h) {
		o(c, n);
		return new b_2(w, h);
	}

	public static b_2 a(org.anddev.andengine.opengl.c.a.a.a_2 t, Context c, String n, int s) {
		o(c, n);
		return new b_2(s, s);
	}

	static void o(Context c, String n) {
		try {
			c.getAssets().open(p + n).close();
		} catch (IOException e) {
			throw new IllegalArgumentException(p + n, e);
		}
	}
}
