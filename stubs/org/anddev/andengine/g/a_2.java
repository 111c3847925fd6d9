// Stand-in for the game engine (not the real engine): Base64.
package org.anddev.andengine.g;

import android.util.Base64;

public class a_2 {
	public static byte[] a(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
