/*
 * Loads the logging flag, first-time flag and last crash text from a private SharedPreferences
 * file, and writes new crash text back to that file.
 */
package jp.co.cyberagent.amoadview;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * クラッシュログのデータを管理します
 *
 */
public final class CrashLogStore {

	private Boolean logEnabled = false;
	private String lastBug = "";
	private Boolean firstTime = true;
	private Context context;

	/***
	 * コンストラクタ
	 *
	 * @param context
	 *            コンテキスト
	 */
	CrashLogStore(final Context context) {
		this.context = context;

		SharedPreferences prefs =
		        this.context.getSharedPreferences("jp_co_cyberagent_AMoAdView", Context.MODE_PRIVATE);

		// A missing key reads as false, so CrashHandler saves nothing unless this preference is
		// true.
		this.logEnabled = prefs.getBoolean("log_enable", false);
		this.firstTime = prefs.getBoolean("first_time", true);
		this.lastBug = prefs.getString("bug", "");
	}

	/***
	 * ログが有効かを返します
	 *
	 * @return true:有効
	 */
	protected Boolean isLogEnabled() {
		return this.logEnabled;
	}

	/***
	 * クラッシュログをSharedPreferenceに保存します
	 *
	 * @param bug
	 *            クラッシュ内容
	 */
	protected void saveBug(final String bug) {
		this.lastBug = bug;

		SharedPreferences prefs =
		        context.getSharedPreferences("jp_co_cyberagent_AMoAdView",
		                Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Each save overwrites the "bug" key, so only the latest crash is kept.
		editor.putString("bug", this.lastBug);
		// commit writes synchronously before returning, which matters here because the process
		// usually ends right after the crash handler runs.
		editor.commit();
	}
}
