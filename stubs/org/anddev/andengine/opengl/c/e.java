// Stand-in for the game engine (not the real engine): texture manager, holds the textures it is given.
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;

public class e {
	final ArrayList<Object> l = new ArrayList<>();

	public void a(org.anddev.andengine.opengl.c.a.a.a_2 t) {
		l.add(t);
	}

	public void a(org.anddev.andengine.opengl.c.a.a.d t) {
		l.add(t);
	}
}
