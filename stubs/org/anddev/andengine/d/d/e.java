// Stand-in for the game engine (not the real engine): touch area.
package org.anddev.andengine.d.d;

public interface e {
	boolean a(org.anddev.andengine.f.a.a_2 e, float x, float y);
}
