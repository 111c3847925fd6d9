/*
 * Shows a Twitter OAuth authorization page: onCreate presets a cancelled result and loads the
 * auth_url extra into a WebView above an 80-pixel bottom bar with a back button. handleCallbackUrl
 * acts only on the app's OAuth callback scheme: it saves the oauth_token and oauth_verifier query
 * values to shared preferences, sets RESULT_OK, and finishes.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class TwitterLogin extends Activity {

	private WebView webView = null;
	private WebChromeClient chromeClient = new TwitterLoginChromeClient(this);

	// Reads token and verifier from the OAuth callback URL and closes the login page.
	static void handleCallbackUrl(TwitterLogin login, WebView view, String url) {
		String token = null;
		// Other URLs, and null, are left alone so the page keeps loading.
		if (url != null && url.startsWith("myapp://oauth")) {
			view.setVisibility(View.INVISIBLE);
			// Needs a query part after "?" and at least two "&"-separated parameters; otherwise
			// nothing is saved.
			if (url.split("\\?").length >= 2) {
				String[] params = url.split("\\?")[1].split("&");
				if (params.length >= 2) {
					String verifier = null;
					for (String param : params) {
						// Matching is by prefix, and the value is the text after the first "=".
						if (param.startsWith("oauth_token")) {
							token = param.split("=")[1];
						} else if (param.startsWith("oauth_verifier")) {
							verifier = param.split("=")[1];
						}
					}
					// Both values must be present; if either is missing, the cancelled result set
					// in onCreate stays.
					if (token != null && verifier != null) {
						SharedPreferences.Editor editor = org.anddev.andengine.g.i.b(login);
						editor.putString("twitter_oauthreqtoken", token).commit();
						editor.putString("twitter_oauthverifier", verifier).commit();
						login.setResult(RESULT_OK, login.getIntent());
					}
				}
			}
			// Reached for every callback URL, whether or not both values were found.
			login.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preset so that closing by the back button or any unmatched path reports cancelled.
		this.setResult(RESULT_CANCELED);
		
		webView = new WebView(this);
		webView.setWebChromeClient(chromeClient);
		// The 80-pixel bottom padding matches the 80-pixel bar height below, keeping page content
		// clear of the bar.
		webView.setPadding(0, 0, 0, 80);
		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		webView.setWebViewClient(new TwitterLoginWebViewClient(this));

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(webView);
		layout.setLayoutParams(new FrameLayout.LayoutParams(	
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT
				));
		layout.setBackgroundColor(0xFF000000);
		layout.setPadding(0, 0, 0, 0);

		RelativeLayout buttons = new RelativeLayout(this);
		buttons.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				80
				);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttons.setLayoutParams(rlp);
		// 0xAF000000 is ARGB black with alpha 0xAF, so the page shows faintly through the bar.
		buttons.setBackgroundColor(0xAF000000);
		layout.addView(buttons);
		
		Button btnBack = new Button(this);
		btnBack.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
				));
		btnBack.setText(R.string.btn_back);
		Drawable dw = this.getResources().getDrawable(R.drawable.ic_menu_back);
		// Bounds are set explicitly because setCompoundDrawables, unlike its intrinsic-bounds
		// variant, draws with the bounds already on the drawable.
		dw.setBounds(0, 0, dw.getIntrinsicWidth(), dw.getIntrinsicHeight());
		btnBack.setCompoundDrawables(dw, null, null, null);
		buttons.addView(btnBack);
		
		btnBack.setOnClickListener(new LoginCloseListener(this));
		
		this.setContentView(layout);
		Bundle extra = getIntent().getExtras();
		String authUrl = extra.getString("auth_url");
		webView.loadUrl(authUrl);
	}

}
