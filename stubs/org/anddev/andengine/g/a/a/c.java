// Stand-in for the game engine (not the real engine): ease function (linear).
package org.anddev.andengine.g.a.a;

public class c extends a_2 {
	static final c i = new c();

	public static c a() {
		return i;
	}
}
