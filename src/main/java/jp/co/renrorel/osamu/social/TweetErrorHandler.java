/*
 * Turns a failed tweet's TwitterException into a short toast; as a Runnable it lets
 * TwitterClient.postTweet show the toast on the UI thread.
 */
package jp.co.renrorel.osamu.social;

import android.app.Activity;
import android.widget.Toast;

import jp.co.renrorel.osamu.puzzle01.R;

import twitter4j.HttpResponseCode;
import twitter4j.TwitterException;

final class TweetErrorHandler implements Runnable {
	final TwitterClient client;
	private final TwitterException error;
	private final Activity activity;

	TweetErrorHandler(TwitterClient client, TwitterException error, Activity activity) {
		this.client = client;
		this.error = error;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Status -1 gives the network message, 403 the duplicate message, and any other code is
		// formatted into the generic message, so 500 becomes twitter_error_other with 500 filled
		// in.
		if (error.getStatusCode() == -1) {
			Toast.makeText(activity,
					activity.getText(R.string.twitter_error_network),
					Toast.LENGTH_SHORT).show();
		} else if (error.getStatusCode() == HttpResponseCode.FORBIDDEN) {
			Toast.makeText(activity,
					activity.getText(R.string.twitter_error_duplicate),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					activity,
					String.format(activity.getText(
							R.string.twitter_error_other)
							.toString(), error.getStatusCode()),
					Toast.LENGTH_SHORT).show();
		}
	}
}
