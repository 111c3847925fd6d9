package jp.co.renrorel.osamu.puzzle01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TwitterServer;

/** Tweeting the score through the stand-in Twitter server: dialog, OAuth login, post and its errors. */
@RunWith(RobolectricTestRunner.class)
public class TweetTest {
	/** One server for the run: twitter4j builds the authorization URL from its first default configuration. */
	static TwitterServer server;
	Puzzle p;

	@Before
	public void start() throws Exception {
		if (server == null) {
			server = new TwitterServer();
		}
		server.properties();
		p = Robolectric.buildActivity(Puzzle.class).setup().get();
	}

	/** Opens the tweet dialog, as the result dialog's Twitter button does, sets text and taps Send. */
	Dialog send(String text) {
		p.createResultDialog(6, 3, 3, true, true, 65, 20).findViewById(R.id.btnSendScoreTwitter).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		if (text != null) {
			((EditText) d.findViewById(R.id.editText)).setText(text);
		}
		d.findViewById(R.id.btnOK).performClick();
		return d;
	}

	/** Runs the started TwitterLogin to the server's callback (less what cut matches) and returns its result to the Puzzle. */
	TwitterLogin login(String cut) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(33101, started.requestCode);
		String auth = started.intent.getStringExtra("auth_url");
		TwitterLogin login = Robolectric.buildActivity(TwitterLogin.class, started.intent).setup().get();
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(auth, shadowOf(web).getLastLoadedUrl());
		HttpURLConnection c = (HttpURLConnection) new URL(auth).openConnection();
		c.setInstanceFollowRedirects(false);
		String callback = c.getHeaderField("Location");
		shadowOf(web).getWebViewClient().onPageFinished(web, callback.replaceAll(cut, ""));
		assertTrue(login.isFinishing());
		shadowOf(p).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		return login;
	}

	@Test
	public void scoreIsTweetedAfterLogin() throws Exception {
		Dialog d = send(null);
		String score = p.getString(R.string.twitter_score_message, p.gridSize, p.gridSize,
				p.getString(R.string.dlg_result_gold), StageListAdapter.formatTime(65), 20);
		assertEquals(score, ((EditText) d.findViewById(R.id.editText)).getText().toString());
		assertFalse(d.isShowing());
		assertFalse(server.statuses.contains(score));
		assertEquals(Activity.RESULT_OK, shadowOf(login("^$")).getResultCode());
		assertTrue(server.statuses.contains(score));
		assertEquals(p.getString(R.string.twitter_tweet_done), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void duplicateAndNetworkErrorsAreShown() throws Exception {
		send("dup");
		login("^$");
		send("dup");
		// stored tokens: posted at once, no second login
		assertNull(shadowOf(p).getNextStartedActivityForResult());
		assertEquals(p.getString(R.string.twitter_error_duplicate), ShadowToast.getTextOfLatestToast());
		// no server: a new Puzzle restores the stored tokens and posts to a closed port
		System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:1/");
		p = Robolectric.buildActivity(Puzzle.class).setup().get();
		send("bye");
		assertEquals(p.getString(R.string.twitter_error_network), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyTextOrIncompleteLoginPostsNothing() throws Exception {
		Dialog d = send("");
		assertTrue(d.isShowing());
		assertNull(shadowOf(p).getNextStartedActivityForResult());
		d.findViewById(R.id.btnClose).performClick();
		assertFalse(d.isShowing());
		send("cancelled");
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login("oauth_verifier")).getResultCode());
		assertFalse(server.statuses.contains("cancelled"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
