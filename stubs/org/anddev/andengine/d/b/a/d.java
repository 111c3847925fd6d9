// Stand-in for the game engine (not the real engine): rectangle emitter, x and y give or take w and h.
package org.anddev.andengine.d.b.a;

import java.util.Random;

public class d extends c {
	final float x, y, w, h;

	public d(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	@Override
	public void a(float[] p) {
		Random r = org.anddev.andengine.g.g.a;
		p[0] = x + (2 * r.nextFloat() - 1) * w;
		p[1] = y + (2 * r.nextFloat() - 1) * h;
	}
}
