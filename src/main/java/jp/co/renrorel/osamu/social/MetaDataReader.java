/*
 * Reads single values from the application's manifest meta-data bundle. Any failure, such as the
 * app having no meta-data bundle at all, is logged at debug level and yields the default: false
 * for booleans, null for strings.
 */
package jp.co.renrorel.osamu.social;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class MetaDataReader {
	public static boolean readMetaBoolean(Context context, String key) {
		boolean returns=false;
		try {
			ApplicationInfo appInfo;
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A key missing from an existing bundle throws nothing: Bundle returns false here and
			// null in readMetaString, and nothing is logged.
			returns = appInfo.metaData.getBoolean(key);
		} catch (Exception e) {
			Log.d("Read in from meta.", "meta " + key + " is not found");
		}		
		return returns;
	}

	public static String readMetaString(Context context, String key) {
		String returns=null;
		try {
			ApplicationInfo appInfo;
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			returns = appInfo.metaData.getString(key);
		} catch (Exception e) {
			Log.d("Read in from meta.", "meta " + key + " is not found");
		}		
		return returns;
	}
}
