// Stand-in for the game engine (not the real engine): texture source from image bytes.
package org.anddev.andengine.e.e.a;

import android.content.Context;

public class a_2 {
	public final byte[] b;

	public a_2(Context c, byte[] b) {
		this.b = b;
	}
}
