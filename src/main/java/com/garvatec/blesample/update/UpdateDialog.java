/*
 * Shows an AlertDialog whose title fills versionName into a string resource and whose message is
 * the update text; the download button starts DownloadService with the APK URL, and cancel only
 * dismisses.
 */
package com.garvatec.blesample.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garvatec.blesample.R;

/**
 * 下载确认更新的对话框
 */
class UpdateDialog {
	/**
	 * The context must be able to host a dialog, such as an Activity.
	 */
	static void show(final Context context, String versionName, String content,
			final String apkUrl) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(
						R.string.android_auto_update_dialog_title, versionName))
				.setMessage(content)
				.setPositiveButton(R.string.android_auto_update_dialog_btn_download,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								context.startService(DownloadService.newIntent(context, apkUrl));
							}
						})
				.setNegativeButton(R.string.android_auto_update_dialog_btn_cancel, null)
				.show();
	}
}
