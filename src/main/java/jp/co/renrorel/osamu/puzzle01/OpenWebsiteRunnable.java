/*
 * Opens a fixed web page by starting an ACTION_VIEW intent from the Title activity that the button
 * holds; Android picks the app that handles the link.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.Intent;
import android.net.Uri;

final class OpenWebsiteRunnable implements Runnable
{
	OpenWebsiteRunnable(final WebsiteButton button)
	{
		this.button = button;
	}
	
	final WebsiteButton button;

	/**
	 * Webサイトを開く
	 * (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
	public final void run()
	{
		final Uri uri = Uri.parse("http://blog.example/puzzle/");
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		
		button.title.startActivity(intent);
    }
}
