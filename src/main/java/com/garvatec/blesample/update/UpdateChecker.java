/*
 * Entry points that start an asynchronous update check; a null context only logs an error.
 */
package com.garvatec.blesample.update;

import android.content.Context;
import android.util.Log;

/**
 *  apk升级分两种方式，一种是下拉多条，一种是dialog，从这里进入
 */

public class UpdateChecker {
	public static void checkForDialog(Context context) {
		if (context != null) {
			new CheckUpdateTask(context, Constants.TYPE_DIALOG, true)
					.execute();
		} else {
			Log.e(Constants.TAG, "The arg context is null");
		}
	}

	/**
	 * Runs silently, with no progress dialog and no no-update toast; a found update shows only a
	 * notification.
	 */
	public static void checkForNotification(Context context) {
		if (context != null) {
			new CheckUpdateTask(context, Constants.TYPE_NOTIFICATION, false)
					.execute();
		} else {
			Log.e(Constants.TAG, "The arg context is null");
		}
	}

}
