// Stand-in for the game engine (not the real engine): move modifier.
package org.anddev.andengine.d.a;

public class i extends org.anddev.andengine.g.a.f {
	final float fx, tx, fy, ty;

	public i(float d, float fx, float tx, float fy, float ty, h l) {
		super(d, l);
		this.fx = fx;
		this.tx = tx;
		this.fy = fy;
		this.ty = ty;
	}

	/**
	 * Here e is ignored, so the motion stays linear, whereas the engine eases it.
	 */
	public i(float d, float fx, float tx, float fy, float ty, h l, org.anddev.andengine.g.a.a.a_2 e) {
		this(d, fx, tx, fy, ty, l);
	}

	public i(float fx, float tx, float fy, float ty) {
		this(1, fx, tx, fy, ty, null);
	}

	public i(float fx, float tx, float fy, float ty, org.anddev.andengine.g.a.a.a_2 e) {
		this(1, fx, tx, fy, ty, null);
	}

	@Override
	protected void a(org.anddev.andengine.d.a_2 e, float p) {
		e.a(fx + (tx - fx) * p, fy + (ty - fy) * p);
	}
}
