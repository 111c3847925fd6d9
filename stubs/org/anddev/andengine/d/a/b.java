// Stand-in for the game engine (not the real engine): colour modifier.
package org.anddev.andengine.d.a;

public class b extends org.anddev.andengine.g.a.f {
	final float fr, tr, fg, tg, fb, tb;

	public b(float d, float fr, float tr, float fg, float tg, float fb, float tb, h l) {
		super(d, l);
		this.fr = fr;
		this.tr = tr;
		this.fg = fg;
		this.tg = tg;
		this.fb = fb;
		this.tb = tb;
	}

	@Override
	protected void a(org.anddev.andengine.d.a_2 e, float p) {
		e.a(fr + (tr - fr) * p, fg + (tg - fg) * p, fb + (tb - fb) * p);
	}
}
