// Stand-in for the game engine (not the real engine): sprite base.
package org.anddev.andengine.d.f;

public class a_2 extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.d.e {
	protected a_2(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 e, float x, float y) {
		return false;
	}
}
