/*
 * Shows one bundled HTML help page in a full-screen white WebView with an ad banner, and offers a
 * single menu item that closes the screen.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.co.renrorel.osamu.social.AdBannerHelper;

public class HtmlHelp extends Activity { 
	RelativeLayout layout;
	WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//レイアウト設定
		layout = new RelativeLayout(this);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		//WebView設定
		webView = new WebView(this);

		layout.setBackgroundColor(Color.WHITE);
		webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setSavePassword(false);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		layout.addView(webView);


		//この画面を画面に表示させる
		setContentView(layout);
		AdBannerHelper.attachBanner(this, layout);
		// The PAGE extra names the page: PAGE "rules" loads html/rules.html from the app's assets.
		String html=String.format("file:///android_asset/html/%s.html",this.getIntent().getExtras().getString("PAGE"));
		//URLの読み込み
		webView.loadUrl(html);
		webView.setWebViewClient(new HelpPageClient(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected matches id 53001 to call finish(); any other item returns false,
		// so it is left to the default handling.
		MenuItem item = menu.add(Menu.NONE, 53001,Menu.NONE,R.string.btn_back);
		item.setIcon(android.R.drawable.ic_menu_revert);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=false;

		switch (item.getItemId()) {
		case 53001:
			finish();
			result= true;
			break;
		default:
			result= false;
			break;
		}
		return result;
	}
}
