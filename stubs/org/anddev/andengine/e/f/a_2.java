// Stand-in for the game engine (not the real engine): SAX attribute readers.
package org.anddev.andengine.e.f;

import org.xml.sax.Attributes;

public class a_2 {
	public static int a(Attributes a, String n, int d) {
		String v = a.getValue(n);
		return v == null ? d : Integer.parseInt(v.trim());
	}

	public static String a(Attributes a, String n, String d) {
		String v = a.getValue(n);
		return v == null ? d : v;
	}

	/** A comma-separated int list, null if absent. */
	public static int[] a(Attributes a, String n) {
		String v = a.getValue(n);
		if (v == null) {
			return null;
		}
		String[] s = v.split(",");
		int[] r = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			r[i] = Integer.parseInt(s[i].trim());
		}
		return r;
	}
}
