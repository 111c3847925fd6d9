// Stand-in for the game engine (not the real engine): particle system; spawns, moves, ages and removes particles, draws nothing.
package org.anddev.andengine.d.b;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class b_2 extends org.anddev.andengine.d.a_2 {
	final org.anddev.andengine.d.b.a.c em;
	final float ra;
	final int mx;
	final org.anddev.andengine.opengl.c.c.b_2 re;
	final ArrayList<org.anddev.andengine.d.b.b.d> in = new ArrayList<>();
	final ArrayList<org.anddev.andengine.d.b.c.b> mo = new ArrayList<>();
	final ArrayList<a_2> ps = new ArrayList<>();
	float sp;

	public b_2(org.anddev.andengine.d.b.a.c em, float ra, int mx, org.anddev.andengine.opengl.c.c.b_2 re) {
		this.em = em;
		this.ra = ra;
		this.mx = mx;
		this.re = re;
	}

	public void a(org.anddev.andengine.d.b.b.d i) {
		in.add(i);
	}

	public void a(org.anddev.andengine.d.b.c.b m) {
		mo.add(m);
	}

	/** Draw: nothing. */
	protected void c(GL10 gl, org.anddev.andengine.c.a.a_2 c) {
	}

	@Override
	protected void d(float s) {
		super.d(s);
		for (a_2 p : new ArrayList<>(ps)) {
			p.t += s;
			// Here only velocity moves a particle, whereas the engine's particles also apply their
			// acceleration.
			p.a(p.d() + p.v.b() * s, p.e() + p.v.c() * s);
			for (org.anddev.andengine.d.b.c.b m : mo) {
				m.b(p);
			}
			if (p.k || p.t > p.l) {
				ps.remove(p);
			}
		}
		for (sp += ra * s; sp >= 1; sp--) {
			if (ps.size() < mx) {
				float[] q = new float[2];
				em.a(q);
				a_2 p = new a_2(q[0], q[1], re);
				for (org.anddev.andengine.d.b.b.d i : in) {
					i.a(p);
				}
				for (org.anddev.andengine.d.b.c.b m : mo) {
					m.a(p);
				}
				ps.add(p);
			}
		}
	}
}
