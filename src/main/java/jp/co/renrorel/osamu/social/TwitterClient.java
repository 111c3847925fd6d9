/*
 * Manages a Twitter session through twitter4j OAuth, using the consumer key and secret from
 * manifest meta-data. restoreSession either rebuilds a logged-in client from the token and secret
 * saved in preferences or, without them, fetches a request token and opens TwitterLogin. After
 * login, saveAccessToken trades that request token and the stored verifier for an access token and
 * saves it, and a later restoreSession picks it up. postTweet sends the text given to setTweetText
 * only while getTwitter returns the logged-in client.
 */
package jp.co.renrorel.osamu.social;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import jp.co.renrorel.osamu.puzzle01.R;
import jp.co.renrorel.osamu.puzzle01.TwitterLogin;

import org.anddev.andengine.g.i;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

public final class TwitterClient{
	public static final int TWITTER_AUTH = 33101;
	private final String consumerKey;
	private final String consumerSecret;
	private boolean loggedIn = false;
	/**
	 * Static, so the request token fetched by one instance in startAuthorization is still there
	 * for whichever instance later calls saveAccessToken.
	 */
	private static RequestToken requestToken = null;
	private Twitter twitter = null;
	private String tweetText = null;
	public TwitterClient(Activity activity) {
		consumerKey = MetaDataReader.readMetaString(activity, "TWITTER_CONSUMER_KEY");
		consumerSecret = MetaDataReader.readMetaString(activity, "TWITTER_CONSUMER_SECRET");
		Log.d("TwitterClient","ConsumerKey=" + consumerKey + ",Secret set=" + (consumerSecret != null));
	}
	
	/**
	 * Returns false only when the request token can't be fetched; otherwise it opens TwitterLogin
	 * with the authorization URL for a result under TWITTER_AUTH and returns true. loggedIn stays
	 * false, so getTwitter keeps returning null.
	 */
	private boolean startAuthorization(Activity activity) {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(
				consumerSecret);
		loggedIn = false;
		TwitterFactory factory = new TwitterFactory(builder.build());
		twitter = factory.getInstance();
		boolean authorized = false;
		try {
			requestToken = twitter
					.getOAuthRequestToken("myapp://oauth");
			authorized = true;
		} catch (TwitterException e) {
			e.printStackTrace();
			return authorized;
		}
		Intent intent = new Intent(activity, TwitterLogin.class);
		intent.putExtra("auth_url", requestToken.getAuthorizationURL());
		activity.startActivityForResult(intent, TWITTER_AUTH);
		authorized = true;
		return authorized;
	}
	public final TwitterClient setTweetText(String tweetText) {
		this.tweetText = tweetText;
		return this;
	}
	public final Twitter getTwitter() {
		return loggedIn?this.twitter:null;
	}

	/**
	 * Exchanges requestToken and the verifier stored under twitter_oauthverifier for an access
	 * token, then saves its token and secret, so startAuthorization must have run first. loggedIn
	 * ends false, so restoreSession must be called again before postTweet can post.
	 */
	public final void saveAccessToken(Activity activity) {
		String oauth_verifier = i.a(activity).getString("twitter_oauthverifier", null);
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret);
		loggedIn = false;
		TwitterFactory factory = new TwitterFactory(builder.build());
		twitter = factory.getInstance();
		try {
			AccessToken at = twitter.getOAuthAccessToken(requestToken, oauth_verifier);
			SharedPreferences.Editor editor = i.b(activity);
			editor.putString("twitter_oauthtoken", at.getToken());
			editor.commit();
			editor.putString("twitter_oauthtokensecret", at.getTokenSecret());
			editor.commit();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * With both a saved token and secret, builds a logged-in client and returns true; if either is
	 * missing, it starts authorization instead and returns that result.
	 */
	public final boolean restoreSession(Activity activity) {
		SharedPreferences pref = i.a(activity);
		String token = pref.getString("twitter_oauthtoken", null);
		String secret = pref.getString("twitter_oauthtokensecret", null);
		boolean returns=false;
		if(token!=null&&secret!=null){
			try {
				ConfigurationBuilder builder = new ConfigurationBuilder();
				builder.setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret);
				builder.setOAuthAccessToken(token).setOAuthAccessTokenSecret(secret);
				loggedIn = true;
				TwitterFactory factory = new TwitterFactory(builder.build());
				twitter = factory.getInstance();
				returns=true;
			} catch (Exception e) {
				e.printStackTrace();			
			}
		}else {
			returns=startAuthorization(activity);
		}
		return returns;
		
	}
	/**
	 * Requires setTweetText to have been called first. Text of 140 characters or more is cut to
	 * its first 140, so 150 characters become 140. With no logged-in client nothing is sent and no
	 * message is shown; a TwitterException is reported through TweetErrorHandler on the UI thread.
	 */
	public final void postTweet(Activity activity) {

		String tweet=tweetText;
		if(tweet.length()>=140)tweet=tweet.substring(0,140);
		Twitter twitter = getTwitter();
	
		try {
			if (twitter != null) {
				twitter.updateStatus(tweet);
				Toast.makeText(activity,activity.getText(R.string.twitter_tweet_done),Toast.LENGTH_SHORT).show();
			}
		} catch (TwitterException e) {
			activity.runOnUiThread(new TweetErrorHandler(this,e,activity));
		}
	}
}
