// Stand-in for the game engine (not the real engine): menu button on a layer; a touch calls a(); it slides between its start and end.
package org.anddev.andengine.e.b.a;

import jp.co.renrorel.osamu.social.Action;

public abstract class a_2 extends org.anddev.andengine.d.a_2 implements org.anddev.andengine.d.d.e {
	/** At rest at the start (hidden). */
	public boolean J;
	org.anddev.andengine.d.f.a_2 sp;
	float fx, fy, gx, gy, sx, sy, dl, du = 1, t;
	boolean o, mv;
	Action k;

	public a_2(org.anddev.andengine.d.c_2 l, float x, float y, float w) {
		this(l, x, y, w, 0);
	}

	public a_2(org.anddev.andengine.d.c_2 l, float x, float y, float w, float h) {
		super(x, y, w, h);
		fx = gx = x;
		fy = gy = y;
		l.b(this);
	}

	/** Click. */
	protected abstract void a();

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 e, float x, float y) {
		a();
		return true;
	}

	/** Image: a sprite child of its size (a tiled one for a tiled region). */
	public void a(org.anddev.andengine.opengl.c.c.b_2 r) {
		sp = r instanceof org.anddev.andengine.opengl.c.c.d
				? new org.anddev.andengine.d.f.c(0, 0, (org.anddev.andengine.opengl.c.c.d) r)
				: new org.anddev.andengine.d.f.b(0, 0, r);
		b(sp);
		if (h == 0) {
			h = r.h;
		}
	}

	public void b(int c1, int c2) {
	}

	/** Tile of a tiled image. */
	public void b(int i) {
		((org.anddev.andengine.d.f.c) sp).b(i);
	}

	/** Start position. */
	public void f(float x, float y) {
		fx = x;
		fy = y;
	}

	/** End position. */
	public void g(float x, float y) {
		gx = x;
		gy = y;
	}

	public void a(float d, float u, org.anddev.andengine.g.a.a.a_2 e) {
		dl = d;
		du = u;
	}

	public void a(org.anddev.andengine.g.a.a.a_2 e) {
	}

	/** Slides in again from the start and then performs c. */
	public void a(Action c) {
		a(fx, fy);
		k = c;
		s(true);
	}

	/** Slides to the other end. */
	public void r() {
		s(!o);
	}

	/** Back at the start. */
	public void q() {
		mv = o = false;
		J = true;
		a(fx, fy);
	}

	/** Hides it: true slides it back to the start, false puts it there. */
	public void b(boolean v) {
		if (v) {
			s(false);
		} else {
			q();
		}
	}

	void s(boolean z) {
		o = z;
		mv = true;
		J = false;
		t = 0;
		sx = d();
		sy = e();
	}

	@Override
	protected void d(float s) {
		super.d(s);
		if (mv) {
			t += s;
			float p = t <= dl ? 0 : du <= 0 || t - dl >= du ? 1 : (t - dl) / du;
			a(sx + ((o ? gx : fx) - sx) * p, sy + ((o ? gy : fy) - sy) * p);
			if (p == 1) {
				mv = false;
				J = !o;
				Action c = k;
				k = null;
				if (c != null) {
					c.perform();
				}
			}
		}
	}
}
