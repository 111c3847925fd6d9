/*
 * Starts HtmlHelp with PAGE set to "help". The tests check that it loads the matching asset page,
 * puts an AdView at the start of the layout's second child, and finishes from its options item or
 * when the web view starts the goback page. They also read manifest meta-data through
 * MetaDataReader and attach a banner with a null layout.
 */
package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.google.ads.AdView;

import jp.co.renrorel.osamu.social.AdBannerHelper;
import jp.co.renrorel.osamu.social.MetaDataReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The help screen: the page, the banner, the back item and the goback page. */
@RunWith(RobolectricTestRunner.class)
public class HtmlHelpTest {
	HtmlHelp start() {
		// The PAGE extra picks the asset: "help" loads html/help.html.
		return Robolectric.buildActivity(HtmlHelp.class, new Intent().putExtra("PAGE", "help")).setup().get();
	}

	@Test
	public void helpLoadsWithBannerAndBackFinishes() {
		HtmlHelp h = start();
		assertEquals("file:///android_asset/html/help.html", shadowOf(h.webView).getLastLoadedUrl());
		assertTrue(((ViewGroup) h.layout.getChildAt(1)).getChildAt(0) instanceof AdView);
		RoboMenu menu = new RoboMenu(h);
		// onCreateOptionsMenu has to run first, so that findItem finds the item.
		assertTrue(h.onCreateOptionsMenu(menu));
		assertTrue(h.onOptionsItemSelected(menu.findItem(53001)));
		assertTrue(h.isFinishing());
	}

	@Test
	public void onlyGobackPageFinishes() {
		HtmlHelp h = start();
		WebViewClient c = shadowOf(h.webView).getWebViewClient();
		// The WebViewClient callback is called directly, so only the URL passed in decides whether
		// the activity finishes.
		c.onPageStarted(h.webView, "file:///android_asset/html/help.html", null);
		assertFalse(h.isFinishing());
		c.onPageStarted(h.webView, "file:///android_asset/html/goback.html", null);
		assertTrue(h.isFinishing());
	}

	@Test
	public void bannerReadsMetaDataAndSkipsNullLayout() {
		HtmlHelp h = start();
		assertEquals("PLACEHOLDER_PUBLISHER_ID", MetaDataReader.readMetaString(h, "ADMOB_PUBLISHER_ID"));
		assertTrue(MetaDataReader.readMetaBoolean(h, "ADMOB_TEST_MODE"));
		// There is no assertion: the call passes as long as the null layout does not throw.
		AdBannerHelper.attachBanner(h, null);
	}
}
