// Stand-in for the game engine (not the real engine): ease function (linear).
package org.anddev.andengine.g.a.a;

public class d extends a_2 {
	static final d i = new d();

	public static d a() {
		return i;
	}
}
