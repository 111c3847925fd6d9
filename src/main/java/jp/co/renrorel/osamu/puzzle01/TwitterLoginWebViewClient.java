package jp.co.renrorel.osamu.puzzle01;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TwitterLoginWebViewClient extends WebViewClient
{

	final TwitterLogin owner;
    
    TwitterLoginWebViewClient(TwitterLogin twitterlogin)
    {
        owner = twitterlogin;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // Every finished page load goes to handleCallbackUrl, which must decide from url alone.
        TwitterLogin.handleCallbackUrl(owner, view, url);
    }
}
