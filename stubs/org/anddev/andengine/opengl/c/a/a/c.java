// Stand-in for the game engine (not the real engine): region factory, sizes from the asset's image bounds.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.c.c.b_2;

public class c {
	static String p = "";

	/** Asset base path. */
	public static void a(String s) {
		p = s;
	}

	/**
	 * The atlas and the x, y position are ignored and only the image bounds are read, whereas the
	 * engine's factory loads the image into the atlas at that position.
	 */
	public static b_2 a(a_2 t, Context c, String n, int x, int y) {
		BitmapFactory.Options o = o(c, n);
		return new b_2(o.outWidth, o.outHeight);
	}

	public static org.anddev.andengine.opengl.c.c.d a(d t, Context c, String n, int cols, int rows) {
		BitmapFactory.Options o = o(c, n);
		return new org.anddev.andengine.opengl.c.c.d(o.outWidth / cols, o.outHeight / rows, cols, rows);
	}

	public static b_2 a(d t, Context c, String n) {
		BitmapFactory.Options o = o(c, n);
		return new b_2(o.outWidth, o.outHeight);
	}

	/** Two tiles side by side. */
	public static org.anddev.andengine.opengl.c.c.d a(a_2 t, Context c, String n) {
		BitmapFactory.Options o = o(c, n);
		return new org.anddev.andengine.opengl.c.c.d(o.outWidth / 2, o.outHeight, 2, 1);
	}

	public static b_2 a(a_2 t, org.anddev.andengine.e.e.a.a_2 s, int x, int y) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(s.b, 0, s.b.length, o);
		return new b_2(o.outWidth, o.outHeight);
	}

	static BitmapFactory.Options o(Context c, String n) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = c.getAssets().open(p + n)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException(p + n, e);
		}
		return o;
	}
}
