/*
 * Reads the installed versionCode for the app's own package from PackageManager, logging the
 * failure and returning 0 when that lookup throws.
 */
package com.garvatec.blesample.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

class AppUtils {
	/**
	 * 本应用的 versionCode
	 */
	static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(Constants.TAG, "package not found", e);
			return 0;
		}
	}
}
