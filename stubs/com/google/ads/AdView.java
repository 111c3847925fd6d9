// Stand-in for the ad service's banner view (not the real SDK): an empty view; loading an ad does nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	public void a(AdRequest request) {
	}
}
