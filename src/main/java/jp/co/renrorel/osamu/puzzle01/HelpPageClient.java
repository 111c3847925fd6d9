/*
 * WebViewClient for HtmlHelp that finishes the activity as soon as navigation starts toward the
 * goback.html asset page.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpPageClient extends WebViewClient
{

    final HtmlHelp owner;

    HelpPageClient(HtmlHelp htmlhelp)
    {
        owner = htmlhelp;
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Exact string match, so a query or fragment on that URL would not close the activity; the
        // super call still runs after finish.
        if(url.equals("file:///android_asset/html/goback.html"))
            owner.finish();
        super.onPageStarted(view, url, favicon);
    }
}
