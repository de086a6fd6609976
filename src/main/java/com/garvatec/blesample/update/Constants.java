/*
 * Holds the JSON key names the update check reads, the log tag, the base address of the update
 * files, and the two display modes passed to CheckUpdateTask.
 */
package com.garvatec.blesample.update;

class Constants {
	/**
	 * json 文件中的apk版本号标识
	 */
	final static String APK_VERSION_CODE = "versionCode";

	/**
	 * json 文件中的apk版本名标识
	 */
	final static String APK_VERSION_NAME = "versionName";

	/**
	 * json 文件中的apk下载地址标识
	 */
	final static String APK_DOWNLOAD_URL = "url";

	/**
	 * json 文件中的apk更新内容标识
	 */
	final static String APK_UPDATE_CONTENT = "updateMessage";

	/**
	 * 打印日志的TAG
	 */
	final static String TAG = "UpdateChecker";

	/**
	 * json http协议
	 */
	final static String HTTP_SCHEME = "http:";

	/**
	 * 远程服务器 域名
	 */
	final static String HOST_PREFIX = "//updates";

	/**
	 * CheckUpdateTask appends the JSON file name to this base.
	 */
	final static String APK_BASE_URL = "https://updates.example/apk/";

	/**
	 * 状态栏的对话框
	 */
	final static int TYPE_NOTIFICATION = 2;

	/**
	 * 下载确认更新的对话框
	 */
	final static int TYPE_DIALOG = 1;
}
