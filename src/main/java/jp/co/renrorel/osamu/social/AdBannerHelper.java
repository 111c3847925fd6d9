/*
 * Adds an ad banner to the bottom of a given RelativeLayout, using the publisher id and test-mode
 * flag read from the app's manifest meta-data.
 */
package jp.co.renrorel.osamu.social;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class AdBannerHelper{
	/**
	 * The AdView sits in its own bottom-gravity RelativeLayout inside rootLayout. Any exception,
	 * including one from a null rootLayout, is only printed and leaves the screen without a
	 * banner; a missing test flag reads as false.
	 */
	public static void attachBanner(final Activity activity,final RelativeLayout rootLayout){
		String publisherId = MetaDataReader.readMetaString(activity, "ADMOB_PUBLISHER_ID");
		Boolean isTest = MetaDataReader.readMetaBoolean(activity, "ADMOB_TEST_MODE");
		try {
			RelativeLayout mainRelativeLayout=new RelativeLayout(activity);
			mainRelativeLayout.setGravity(Gravity.BOTTOM);
			mainRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
			AdView adView = new AdView(activity, AdSize.a, publisherId);
			rootLayout.addView(mainRelativeLayout);
			mainRelativeLayout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			AdRequest adReq=new AdRequest();
			adReq.a(isTest);
			adView.a(adReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
