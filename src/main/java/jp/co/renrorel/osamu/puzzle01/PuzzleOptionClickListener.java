package jp.co.renrorel.osamu.puzzle01;

import android.view.View;
import jp.co.renrorel.osamu.social.Callback;

final class PuzzleOptionClickListener implements android.view.View.OnClickListener {

	final Puzzle owner;
	private final String text;

	PuzzleOptionClickListener(Puzzle puzzle, String string) {
		owner = puzzle;
		text = string;
	}


	@Override
	public final void onClick(View v) {
		// showTweetDialog runs on the UI thread with text; the edited text arrives later through
		// the callback.
		owner.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Puzzle.showTweetDialog(owner, new Callback() {
					@Override
					public final void accept(Object obj) {
						// obj must be a String, or the cast throws.
						String s = (String) obj;
						owner.twitterClient.setTweetText(s);
						
						// Reuses a logged-in session; otherwise restores it first, and if that fails no
						// tweet is posted.
						if (owner.twitterClient.getTwitter() != null) {
							owner.twitterClient.postTweet(owner);
						} else {
							if (owner.twitterClient.restoreSession(owner)) {
								owner.twitterClient.postTweet(owner);
                            }
						}
					}
				}, text);
			}
		});
	}
}
