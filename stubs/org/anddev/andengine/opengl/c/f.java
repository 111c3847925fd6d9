// Stand-in for the game engine (not the real engine): texture options.
package org.anddev.andengine.opengl.c;

public class f {
	public static final f f = new f(), h = new f();
}
