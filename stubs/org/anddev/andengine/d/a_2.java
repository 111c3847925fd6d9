// Stand-in for the game engine (not the real engine): entity with position, size, colour, user data, children and modifiers.
package org.anddev.andengine.d;

import java.util.ArrayList;

public class a_2 implements c_2 {
	float x, y, r = 1, g = 1, b = 1, al = 1;
	int bs = 1, bd;
	boolean v = true;
	Object u;
	a_2 pa;
	protected float w, h;
	protected final ArrayList<a_2> ch = new ArrayList<>();
	final ArrayList<org.anddev.andengine.g.a.f> m = new ArrayList<>();

	public a_2() {
	}

	protected a_2(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public Object p() {
		return u;
	}

	public void a(Object o) {
		u = o;
	}

	@Override
	public void a(boolean v) {
		this.v = v;
	}

	@Override
	public void b(c_2 c) {
		a_2 e = (a_2) c;
		e.pa = this;
		ch.add(e);
	}

	/** Detaches all children. */
	public void k() {
		for (a_2 e : ch) {
			e.pa = null;
		}
		ch.clear();
	}

	/** Detaches this from its parent. */
	public void i() {
		if (pa != null) {
			pa.ch.remove(this);
			pa = null;
		}
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float d() {
		return x;
	}

	public float e() {
		return y;
	}

	public float z() {
		return w;
	}

	public float A() {
		return h;
	}

	public void a(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public void a(float r, float g, float b, float a) {
		a(r, g, b);
		al = a;
	}

	public void c(float a) {
		al = a;
	}

	/** Blend function. */
	public void a(int s, int d) {
		bs = s;
		bd = d;
	}

	public void a(org.anddev.andengine.g.a.f f) {
		m.add(f);
	}

	/** Update by s seconds: modifiers, then children. */
	protected void d(float s) {
		for (org.anddev.andengine.g.a.f f : new ArrayList<>(m)) {
			f.a(this, s, m);
		}
		for (a_2 e : new ArrayList<>(ch)) {
			e.d(s);
		}
	}
}
