// Stand-in for the game engine (not the real engine): ease function (linear).
package org.anddev.andengine.g.a.a;

public class b extends a_2 {
	static final b i = new b();

	public static b a() {
		return i;
	}
}
