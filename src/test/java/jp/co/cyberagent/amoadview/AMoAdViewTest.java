/*
 * Tests the ad view under Robolectric. Inflating it makes a CrashHandler the default
 * uncaught-exception handler. While the view is visible, a main-looper timer sets its URL after 60
 * s and the page is fetched from a loopback HttpServer. Crashes are stored in shared preferences
 * only when log_enable is set. Each test inflates a view through the view helper, which first
 * gives the telephony shadow a device id.
 */
package jp.co.cyberagent.amoadview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.time.Duration;

import jp.co.renrorel.osamu.puzzle01.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The ad view: setup, timed refresh against a loopback server, and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class AMoAdViewTest {
	/**
	 * Captured when the test object is built, before any view is inflated, so tearDown can restore
	 * the handler that inflation replaces process-wide.
	 */
	final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
	final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	HttpServer server;

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
		// A delay of 0 stops the server at once. The null check covers the test that never starts
		// one.
		if (server != null) server.stop(0);
	}

	/** The README's example layout: ad space "space 1", refreshed every 60 s, on a device with this id. */
	AMoAdView view(String id) {
		// The id has to be set before inflation, because it becomes the uid query parameter. A
		// null id gives an empty uid, as the end of the refresh test checks.
		shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
		return (AMoAdView) LayoutInflater.from(a).inflate(R.layout.amoadview, null);
	}

	static final String AD = "<p>広告</p>\n<script>// x\nvar a;</script>\n";

	@Test
	public void refreshFetchesAdFromServerWhileVisible() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad/", ex -> {
			// The body is sent in Shift_JIS with a matching charset header. The checks on the
			// loaded data and encoding show that the view decodes it back to the same text and
			// passes the charset on.
			byte[] b = AD.getBytes("Shift_JIS");
			ex.getResponseHeaders().add("Content-Type", "text/html; charset=Shift_JIS");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		AMoAdView v = view("dev1");
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertEquals(URLEncoder.encode(v.getSettings().getUserAgentString(), "UTF-8"), v.userAgent);
		v.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad/";
		v.onWindowVisibilityChanged(View.VISIBLE);
		// At 59.9 s the view has loaded nothing. The next 100 ms reach the 60 s refresh.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59900));
		assertEquals("", v.getUrl());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// "space 1" is form-encoded as space+1. The parameters follow in the order sid, uid,
		// orientation, ua.
		assertEquals(v.baseUrl + "?sid=space+1&uid=dev1&orientation=portrait&ua=" + v.userAgent, v.getUrl());
		// The fetch finishes off the main thread. The loop waits up to 300 × 10 ms = 3 s for it to
		// post work to the looper, and idle then runs that work.
		for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowWebView.LoadDataWithBaseURL d = shadowOf(v).getLastLoadDataWithBaseURL();
		assertEquals(v.getUrl(), d.baseUrl);
		assertEquals(AD, d.data);
		assertEquals("Shift_JIS", d.encoding);
		v.onWindowVisibilityChanged(View.GONE);
		v.baseUrl = "http://127.0.0.1:1/gone/";
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		// While the view is GONE, 120 s pass without loading the changed base URL.
		assertFalse(v.getUrl().contains("gone"));
		// a device with no id sends an empty uid
		v = view(null);
		v.baseUrl = "http://127.0.0.1:1/none/";
		v.onWindowVisibilityChanged(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(v.getUrl().contains("&uid=&"));
	}

	@Test
	public void crashIsStoredOnlyWithLogEnabledThenPassedOn() {
		RuntimeException e = new RuntimeException("boom");
		// A single frame keeps the stored text predictable: class#method:line.
		e.setStackTrace(new StackTraceElement[] { new StackTraceElement("a.B", "m", "B.java", 7) });
		Throwable[] ended = new Throwable[1];
		// This handler is installed before the view, so it is the one CrashHandler must hand the
		// crash to.
		Thread.setDefaultUncaughtExceptionHandler((t, x) -> ended[0] = x);
		view("dev1");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		assertFalse(prefs().contains("bug"));
		// the handler set before the ad view still gets the crash
		assertSame(e, ended[0]);
		prefs().edit().putBoolean("log_enable", true).commit();
		view("dev1");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		// The stored form is the exception's toString, a newline, then one class#method:line entry
		// per frame.
		assertEquals("java.lang.RuntimeException: boom\na.B#m:7\n", prefs().getString("bug", null));
	}

	/**
	 * Reads the preference file that holds both the log_enable flag and the stored crash.
	 */
	android.content.SharedPreferences prefs() {
		return a.getSharedPreferences("jp_co_cyberagent_AMoAdView", Context.MODE_PRIVATE);
	}
}
