/*
 * A runnable that, on each run, builds the ad request URL, starts a fetch and then reschedules
 * itself on the view's Handler.
 */
package jp.co.cyberagent.amoadview;

import android.content.res.Configuration;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AdRefreshTask implements Runnable {
	private AMoAdView adView;

	AdRefreshTask(final AMoAdView v) {
		this.adView = v;
	}

	@Override
	public final void run() {
		// With an interval of 0 no fetch happens, but the task still reschedules itself every
		// 10000 ms.
		if (this.adView.refreshInterval != 0) {
			int orientation = this.adView.context.getResources()
					.getConfiguration().orientation;
			this.adView.orientation = orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait"
					: "landscape";

			try {
				// With sid "abc", an empty device ID and portrait, the query becomes
				// "sid=abc&uid=&orientation=portrait&ua=" followed by the user agent, which was
				// already encoded in the constructor.
				String params = String
						.format("sid=%s&uid=%s&orientation=%s&ua=%s", URLEncoder
								.encode(this.adView.sid, "UTF-8"), URLEncoder
								.encode(this.adView.deviceId, "UTF-8"),
								URLEncoder.encode(this.adView.orientation,
										"UTF-8"), this.adView.userAgent);
				this.adView.loadedUrl = this.adView.baseUrl + '?' + params;
				AdFetchTask task = new AdFetchTask(adView);
				task.execute(this.adView.loadedUrl);
			} catch (UnsupportedEncodingException e) {
				this.adView.log(e.getMessage());
				// The view is hidden if encoding fails, but the next run is still scheduled below.
				this.adView.setVisibility(View.GONE);
			}
		}

		int intervalMillis = this.adView.refreshInterval == 0 ? 10000
				: this.adView.refreshInterval;
		// Reposting itself keeps the cycle going until the view removes the callbacks.
		this.adView.handler.postDelayed(this, intervalMillis);
	}
}
