// Stand-in for the game engine (not the real engine): atlas builder.
package org.anddev.andengine.opengl.c.b.a;

public class a_2 {
}
