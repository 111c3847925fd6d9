// Stand-in for the game engine (not the real engine): scene; its children are layers.
package org.anddev.andengine.d.d;

import java.util.ArrayList;

public class b extends org.anddev.andengine.d.a_2 {
	d o;
	final ArrayList<e> t = new ArrayList<>();
	final ArrayList<org.anddev.andengine.c.b.c.b> u = new ArrayList<>();

	public void a(d o) {
		this.o = o;
	}

	public void q() {
	}

	public void b(boolean v) {
	}

	public void a() {
	}

	public void l() {
	}

	public void a(org.anddev.andengine.d.d.a.b c) {
	}

	public org.anddev.andengine.d.c_2 a(int i) {
		return ch.get(i);
	}

	public void a(e a) {
		t.add(a);
	}

	public void a(org.anddev.andengine.c.b.c.b h) {
		u.add(h);
	}

	/** Update by s seconds: update handlers, then entities. */
	@Override
	public void d(float s) {
		for (org.anddev.andengine.c.b.c.b h : new ArrayList<>(u)) {
			h.a(s);
		}
		super.d(s);
	}

	/** A touch at scene point x, y: touch areas holding it, last registered first, until one returns true; then the listener. */
	public boolean a(org.anddev.andengine.f.a.a_2 v, float x, float y) {
		ArrayList<e> c = new ArrayList<>(t);
		for (int i = c.size() - 1; i >= 0; i--) {
			org.anddev.andengine.d.a_2 n = (org.anddev.andengine.d.a_2) c.get(i);
			float lx = x - n.d(), ly = y - n.e();
			if (lx >= 0 && ly >= 0 && lx <= n.z() && ly <= n.A() && c.get(i).a(v, lx, ly)) {
				break;
			}
		}
		if (o != null) {
			o.g();
		}
		return true;
	}
}
