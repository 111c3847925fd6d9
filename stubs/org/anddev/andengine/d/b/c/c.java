// Stand-in for the game engine (not the real engine): places a new particle at a random point of the camera's area.
package org.anddev.andengine.d.b.c;

import java.util.Random;

public class c implements org.anddev.andengine.d.b.b.d {
	final org.anddev.andengine.c.a.a_2 m;

	public c(org.anddev.andengine.c.a.a_2 m) {
		this.m = m;
	}

	@Override
	public void a(org.anddev.andengine.d.b.a_2 p) {
		Random r = org.anddev.andengine.g.g.a;
		p.a(r.nextFloat() * m.w, r.nextFloat() * m.h);
	}
}
