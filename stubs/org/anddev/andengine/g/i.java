// Stand-in for the game engine (not the real engine): the app's default SharedPreferences.
package org.anddev.andengine.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class i {
	public static SharedPreferences a(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c);
	}

	public static SharedPreferences.Editor b(Context c) {
		return a(c).edit();
	}
}
