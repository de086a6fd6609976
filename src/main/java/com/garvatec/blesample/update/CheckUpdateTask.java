/*
 * Checks a remote JSON file for a newer app version off the main thread and reports the result.
 * onPreExecute may show a progress dialog. doInBackground fetches the JSON with HttpUtils.get, and
 * onPostExecute dismisses the dialog and parses any non-empty reply. When the remote versionCode
 * is higher than the installed one, the type chosen at construction decides what is shown: a
 * notification, or a dialog plus a notification.
 */
package com.garvatec.blesample.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garvatec.blesample.R;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUpdateTask extends AsyncTask<Void, Void, String> {
	private final static String url = Constants.APK_BASE_URL + "tc66c.json";
	private Context mContext;
	private int mType;
	private ProgressDialog dialog;
	private boolean mShowProgressDialog;

	CheckUpdateTask(Context context, int type, boolean showProgressDialog) {
		mContext = context;
		mType = type;
		mShowProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		if (mShowProgressDialog) {
			dialog = new ProgressDialog(mContext);
			dialog.setMessage(mContext
					.getString(R.string.android_auto_update_dialog_checking));
			dialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		return HttpUtils.get(url);
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// An empty or null reply is dropped silently, with no toast.
		if (!TextUtils.isEmpty(result)) {
			parseJson(result);
		}
	}

	private void parseJson(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			String updateMessage = obj.getString(Constants.APK_UPDATE_CONTENT);
			String apkUrl = obj.getString(Constants.APK_DOWNLOAD_URL);
			int apkCode = obj.getInt(Constants.APK_VERSION_CODE);
			int versionCode = AppUtils.getVersionCode(mContext);
			String versionName = obj.getString(Constants.APK_VERSION_NAME);
			// Only a strictly higher remote code counts as an update; an equal code falls to the
			// no-update toast, which appears only for the interactive check.
			if (apkCode > versionCode) {
				if (mType == Constants.TYPE_NOTIFICATION) {
					new NotificationHelper(mContext).showNotification(
							updateMessage, apkUrl);
				} else if (mType == Constants.TYPE_DIALOG) {
					showDialog(mContext, versionName, updateMessage, apkUrl);
					new NotificationHelper(mContext).showNotification(
							updateMessage, apkUrl);
				}
			} else if (mShowProgressDialog) {
				Toast.makeText(mContext, R.string.android_auto_update_toast_no_new_update,
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			// Missing keys or malformed JSON only log; the user sees nothing.
			Log.e(Constants.TAG, "parse json error");
		}
	}

	private void showDialog(Context context, String versionName, String content,
			String apkUrl) {
		UpdateDialog.show(context, versionName,content, apkUrl);
	}
}
