/*
 * Posts the update notification, whose tap starts DownloadService with the given APK URL through a
 * PendingIntent.
 */
package com.garvatec.blesample.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.garvatec.blesample.R;

/**
 * 状态栏的更新通知，点击后下载安装
 */
class NotificationHelper {
	/**
	 * A fixed id makes a second notification replace the first instead of stacking.
	 */
	private static final int NOTIFICATION_ID = 1;
	private Context mContext;

	NotificationHelper(Context context) {
		mContext = context;
	}

	void showNotification(String updateMessage, String apkUrl) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
		// extras, so the tap always uses the latest URL.
		PendingIntent pendingIntent = PendingIntent.getService(mContext, 0,
				DownloadService.newIntent(mContext, apkUrl),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Auto-cancel removes the notification once it is tapped.
		Notification notification = new Notification.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(mContext.getString(R.string.android_auto_update_notify_title))
				.setContentText(updateMessage)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
