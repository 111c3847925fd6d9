/*
 * A WebView that repeatedly downloads an HTML ad page and shows it. The constructor reads sid and
 * refreshInterval from the layout attributes and collects the device ID and the WebView user
 * agent. It then installs a crash handler as the process default and creates the refresh runnable.
 * While the window is visible, the shared Handler runs AdRefreshTask, which writes the request URL
 * into loadedUrl and starts AdFetchTask. That task calls fetchContent on a background thread to
 * fill content and charset, then loads them into this view on the UI thread.
 */
package jp.co.cyberagent.amoadview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * アドスペース用Viewクラスです
 */
public class AMoAdView extends WebView {
	/**
	 * Because this is final and false, log writes nothing and AdFetchTask never shows its toast.
	 */
	final Boolean debugEnabled = false;
	String baseUrl = "https://ad.example/ad/iframe/";
	/**
	 * Delay in milliseconds between refresh runs. Zero keeps the 10000 ms schedule running, but
	 * AdRefreshTask then skips the fetch.
	 */
	int refreshInterval = 0;
	Context context = null;
	String sid = "";
	String deviceId = "";
	String userAgent = "";
	private String defaultUserAgent = "";
	String orientation = "";
	private CrashHandler crashHandler = null;
	/**
	 * Created during construction, so it posts to the Looper of the thread that builds the view.
	 */
	Handler handler = new Handler();
	private Runnable refreshTask = null;
	/**
	 * content, charset and loadedUrl are written by fetchContent and AdRefreshTask and read back
	 * in AdFetchTask.onPostExecute.
	 */
	String content = "";
	String charset = "UTF-8";
	String loadedUrl = "";

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 */
	public AMoAdView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 * @param defStyle
	 *            未使用
	 */
	public AMoAdView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs);
		// Inside the layout editor, device, network and crash-handler setup are skipped.
		if (isInEditMode()) {
			return;
		}
		this.crashHandler = new CrashHandler(context);
		// CrashHandler saved the old default when it was constructed, so crashes still reach it
		// after this replacement.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		this.context = context;
		String sid = attrs.getAttributeValue(null, "sid");
		if (sid != null) {
			this.sid = sid;
		}
		// The current value is passed as the default, so a missing attribute leaves 0.
		this.refreshInterval = attrs.getAttributeIntValue(null, "refreshInterval", this.refreshInterval);
		TelephonyManager t = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = t.getDeviceId();
		if (deviceId != null) {
			this.deviceId = deviceId;
		}
		getSettings().setJavaScriptEnabled(true);
		this.userAgent = getSettings().getUserAgentString();

    // The raw string is kept for the HTTP User-Agent header. The field is URL-encoded below
    // because AdRefreshTask puts it into the query without encoding it again.
    this.defaultUserAgent = this.userAgent;

		// URLエンコードをします。
		try {
			this.userAgent = URLEncoder.encode(this.userAgent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			log(e.getMessage());
		}

		// Zero alpha makes the view fully transparent until ad content draws.
		this.setBackgroundColor(Color.parseColor("#00000000"));

		refreshTask = new AdRefreshTask(this);
	}

	final boolean fetchContent(String url) {
		boolean success = true;

		try {
			// HTTPクライアントの準備
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// 通信タイムアウトを指定
			HttpParams params = httpClient.getParams();
			// Only the connect phase is limited to 1000 ms; reading the response has no timeout
			// here.
			HttpConnectionParams.setConnectionTimeout(params, 1000);

      // ユーザーエージェントを再設定
      params.setParameter(CoreProtocolPNames.USER_AGENT, defaultUserAgent);

			// GETメソッドの引数を設定
			HttpGet httpGet = new HttpGet(url);

			// HTTP GETを実行
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// 実行結果を取得
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
        final Header contentTypeHeader = httpResponse.getEntity().getContentType();
        if (contentTypeHeader != null) {
            final String contentType = contentTypeHeader.toString();
            // For "text/html; charset=Shift_JIS" group 1 is "Shift_JIS". Without a match the
            // charset from an earlier fetch stays in place.
            final Pattern pattern = Pattern.compile("charset=\\s*+([a-zA-Z0-9_-]*)");
            final Matcher matcher = pattern.matcher(contentType);
            if (matcher.find()) {
                this.charset = matcher.group(1);
            }
        }
				// 取得した値をInputStraeamと言う形で取り出す
				InputStream content = httpResponse.getEntity().getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content, this.charset));
				StringBuffer buffer = new StringBuffer("");
				String line = "";
				// readLine strips line terminators and each line gets '\n', so CRLF becomes LF and
				// the text always ends with a newline.
				while ((line = reader.readLine()) != null) {
					buffer.append(line).append('\n');
				}

				reader.close();
				content.close();

				this.content = buffer.toString();
			} else {
				// Any non-200 status returns false and leaves the previous content untouched.
				success = false;
			}

		} catch (ClientProtocolException e) {
			log(e.getMessage());
			success = false;
		} catch (IOException e) {
			log(e.getMessage());
			success = false;
		}
		return success;

	}

	final void log(final String message) {
		if (debugEnabled) {
			if (message != null) {
				Log.e("AMoAdView", message);
			} else {
				Log.e("AMoAdView", "NO MESSAGE");
			}
		}
	}

	@Override
	public String getUrl() {
		return loadedUrl;
	}
	
	@Override
	protected void onWindowVisibilityChanged (int visibility) {
	    log("onWindowVisibilityChanged :" + String.valueOf(visibility));
	    if (visibility == View.VISIBLE) {
		// An interval of 0 becomes 10000 ms. Removing the callbacks when hidden ends the cycle,
		// because AdRefreshTask reposts itself after each run.
		int intervalMillis = refreshInterval == 0 ? 10000 : refreshInterval;
		handler.postDelayed(refreshTask, intervalMillis);
	    } else {
		handler.removeCallbacks(refreshTask);
	    }
	}
	

}
