/*
 * Runs on the IntentService worker thread, one start intent at a time: the APK URL arrives in a
 * private extra, the bytes stream into a fixed file in the files dir, and only a fully successful
 * stream leads to an installer intent built on the provider's content URI.
 */
package com.garvatec.blesample.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载 apk 到应用自己的目录，再通过 UpdateApkFileProvider 交给安装器
 */
public class DownloadService extends IntentService {
	private static final String EXTRA_APK_URL = "apkUrl";
	private static final String AUTHORITY = "com.garvatec.blesample.updateFileProvider";

	public DownloadService() {
		super("DownloadService");
	}

	/**
	 * Callers build start intents only here, so the extra key never leaves this class.
	 */
	static Intent newIntent(Context context, String apkUrl) {
		return new Intent(context, DownloadService.class).putExtra(EXTRA_APK_URL, apkUrl);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		File apk = new File(getFilesDir(), "update.apk");
		boolean ok;
		try {
			FileOutputStream out = new FileOutputStream(apk);
			try {
				ok = HttpUtils.download(intent.getStringExtra(EXTRA_APK_URL), out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			ok = false;
		}
		if (!ok) {
			Log.e(Constants.TAG, "download apk error");
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(UpdateApkFileProvider.getUriForFile(this, AUTHORITY, apk),
				"application/vnd.android.package-archive");
		// The read grant lets the installer open the content URI; NEW_TASK is needed because the
		// activity is started from a service.
		install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}
}
