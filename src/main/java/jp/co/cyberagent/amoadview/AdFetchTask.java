/*
 * Downloads one ad off the UI thread and, on success, shows the fetched HTML in the owning view.
 */
package jp.co.cyberagent.amoadview;

import android.os.AsyncTask;
import android.widget.Toast;

final class AdFetchTask extends AsyncTask<String, Void, Boolean> {
  private AMoAdView adView;

  AdFetchTask(final AMoAdView adView) {
    this.adView = adView;
  }

  @Override
  protected final Boolean doInBackground(
      final String... urls) {
    // The fetch reads the view's loadedUrl field rather than the passed array.
    return Boolean.valueOf(this.adView.fetchContent(this.adView.loadedUrl));
  }

  @Override
  protected final void onPostExecute(
      final Boolean result) {
    // onPostExecute runs on the UI thread. On failure nothing changes, so the previously shown ad
    // stays.
    if (result.booleanValue()) {
      // Using loadedUrl as the base URL lets relative links in the ad resolve against the ad
      // server.
      this.adView.loadDataWithBaseURL(this.adView.loadedUrl, this.adView.content, "text/html", this.adView.charset, null);
      this.adView.log("loadDataWithBaseURL :" + this.adView.loadedUrl);
      if (this.adView.debugEnabled) {
        Toast.makeText(this.adView.context, this.adView.loadedUrl,
            Toast.LENGTH_LONG).show();
      }
    }
  }
}
