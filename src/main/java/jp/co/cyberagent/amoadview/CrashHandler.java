/*
 * Saves an uncaught exception's stack trace through CrashLogStore when logging is enabled, then
 * forwards the exception to whatever handler was the default when this object was created.
 */
package jp.co.cyberagent.amoadview;

import android.content.Context;

/***
 * キャッチしたクラッシュを保存します
 * 
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private CrashLogStore logStore;
	/**
	 * Captured at construction, before the view installs this handler, so each new view wraps the
	 * handler that was current before it.
	 */
	private Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	/***
	 * コンストラクタ
	 *
	 * @param context
	 *            コンテキスト
	 */
	public CrashHandler(final Context context) {
		this.logStore = new CrashLogStore(context);
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {

		if (this.logStore.isLogEnabled()) {

			StringBuilder bugBuffer = new StringBuilder("");
			// The text is the exception's string, followed by one "Class#method:line" entry per
			// frame.
			bugBuffer.append(ex.toString() + "\n");
			for (StackTraceElement element : ex.getStackTrace()) {
				bugBuffer.append(element.getClassName()).append("#");
				bugBuffer.append(element.getMethodName()).append(":");
				bugBuffer.append(element.getLineNumber()).append("\n");
			}
			this.logStore.saveBug(bugBuffer.toString());
		}
		// The handler set before this one still ends the app.
		if (this.previous != null) {
			this.previous.uncaughtException(thread, ex);
		}
	}
}
