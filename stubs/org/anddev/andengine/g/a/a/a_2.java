// Stand-in for the game engine (not the real engine): ease function (all eases are linear here); the others extend it.
package org.anddev.andengine.g.a.a;

public class a_2 {
	static final a_2 i = new a_2();

	public static a_2 a() {
		return i;
	}
}
