// Stand-in for the game engine (not the real engine): runs its modifiers at once, done when all are.
package org.anddev.andengine.d.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.g.a.f;

public class j extends f {
	final List<f> q;

	public j(f... m) {
		super(0, null);
		q = new ArrayList<>(Arrays.asList(m));
	}

	@Override
	public void a(org.anddev.andengine.d.a_2 e, float s, List<f> m) {
		for (f c : new ArrayList<>(q)) {
			c.a(e, s, q);
		}
		if (q.isEmpty()) {
			m.remove(this);
		}
	}

	@Override
	protected void a(org.anddev.andengine.d.a_2 e, float p) {
	}
}
