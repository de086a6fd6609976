/*
 * Drives the update flow end to end under Robolectric against UpdateServer: each test serves
 * update JSON and optionally APK bytes, starts the app or calls the notification check, then
 * follows the dialog button or notification tap into DownloadService and checks the installer
 * intent down to the bytes behind its content URI. AsyncTask work runs inline and the main looper
 * is idled, so results land before assertions.
 */
package com.garvatec.blesample.update;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.garvatec.blesample.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/** The start and the update check: MainActivity, UpdateChecker, the dialog, the notification and DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Bytes served as the APK and compared with what the installer URI reads back.
	 */
	private static final byte[] APK = {'P', 'K', 3, 4, 0, -1, 42};
	private final Application app = RuntimeEnvironment.getApplication();
	private UpdateServer server;

	private void serve(String json, byte[] apk) throws Exception {
		server = new UpdateServer(json, apk);
		// AsyncTask bodies run on the calling thread, so the HTTP check completes before the
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Tests pass 2 for an available update and 1 for the version the test expects the app to
	 * report as installed.
	 */
	private static String json(int versionCode) {
		return "{\"versionCode\":" + versionCode + ",\"versionName\":\"2.0\",\"url\":\""
				+ UpdateServer.APK_URL + "\",\"updateMessage\":\"Faster sync\"}";
	}

	@After
	public void tearDown() throws Exception {
		// stop restores the JVM-wide socket factory and proxy properties so the next test starts
		// clean.
		server.stop();
		// FileProvider keeps its roots across tests, but each test has its own files dir
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
	}

	private void startApp() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Idling delivers the check's result, after which the progress dialog is expected to be
		// dismissed.
		shadowOf(getMainLooper()).idle();
		ProgressDialog checking = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Checking for updates…", shadowOf(checking).getMessage());
		assertFalse(checking.isShowing());
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/** Runs the download service as it is started and returns the installer it starts, or null. */
	private Intent runDownload(Intent start) throws Exception {
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		// onHandleIntent is called directly on the test thread, so the download and the installer
		// start finish before the next started activity is read; that read is null when nothing
		// started.
		DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
		service.onHandleIntent(start);
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertInstalls(Intent install) throws Exception {
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content://com.garvatec.blesample.updateFileProvider/apk/update.apk",
				install.getData().toString());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK,
				install.getFlags());
		// Reading through the content resolver proves the provider maps the URI to the downloaded
		// file.
		InputStream in = app.getContentResolver().openInputStream(install.getData());
		assertArrayEquals(APK, in.readAllBytes());
	}

	@Test
	public void startShowsNewerVersionAndItsButtonInstallsIt() throws Exception {
		serve(json(2), APK);
		startApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New version 2.0", shadowOf(dialog).getTitle());
		assertEquals("Faster sync", shadowOf(dialog).getMessage());
		assertEquals("Faster sync", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click only starts the service; idling lets that start be recorded before it is
		// fetched.
		shadowOf(getMainLooper()).idle();
		assertInstalls(runDownload(shadowOf(app).getNextStartedService()));
	}

	@Test
	public void notificationCheckPostsNotificationAloneAndItsTapInstalls() throws Exception {
		serve(json(2), APK);
		UpdateChecker.checkForNotification(app);
		shadowOf(getMainLooper()).idle();
		// The notification check shows no dialog at all, not even the progress dialog.
		assertNull(ShadowDialog.getLatestDialog());
		Notification notification = notifications().get(0);
		assertEquals("An update is available", notification.extras.getString(Notification.EXTRA_TITLE));
		assertInstalls(runDownload(shadowOf(notification.contentIntent).getSavedIntent()));
	}

	@Test
	public void failedDownloadStartsNoInstaller() throws Exception {
		// With no APK no handler exists for its path, so the download fails.
		serve(json(2), null);
		UpdateChecker.checkForNotification(app);
		shadowOf(getMainLooper()).idle();
		assertNull(runDownload(shadowOf(notifications().get(0).contentIntent).getSavedIntent()));
	}

	@Test
	public void sameVersionShowsUpToDateToast() throws Exception {
		serve(json(1), APK);
		startApp();
		// Only the progress dialog was shown; no update dialog followed.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("You have the newest version", ShadowToast.getTextOfLatestToast());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void badJsonIsLoggedAndShowsNothing() throws Exception {
		serve("<html>", APK);
		startApp();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertNull(ShadowToast.getLatestToast());
		assertTrue(notifications().isEmpty());
		assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream()
				.anyMatch(log -> log.msg.equals("parse json error")));
	}
}
