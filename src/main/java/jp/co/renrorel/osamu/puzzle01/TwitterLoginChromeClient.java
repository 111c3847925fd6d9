/*
 * Chrome client that forwards WebView load progress to the TwitterLogin activity's progress bar.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TwitterLoginChromeClient extends WebChromeClient {

	final TwitterLogin owner;

	TwitterLoginChromeClient(TwitterLogin twitterlogin) {
		owner = twitterlogin;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		// Page progress 0 to 100 times 100 fills the activity progress range 0 to 10000; 50
		// becomes 5000.
		owner.setProgress(progress * 100);
	}
}
