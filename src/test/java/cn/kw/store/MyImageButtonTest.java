/*
 * Checks the button's drawable for each state and opening an installed app. Also runs a full
 * download against the local store: notification, broadcast toast, saved package and install
 * intent, then a failed download that leaves the earlier file untouched.
 */
package cn.kw.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import cn.kw.store.model.AppListItem;
import cn.kw.store.util.Tools;
import cn.kw.store.util.ToolsTest;
import cn.evbera.gg1.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class MyImageButtonTest {
	private Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * JUnit builds a fresh instance per test, so each test gets its own activity and button.
	 */
	private MyImageButton button = new MyImageButton(activity);

	@Test
	public void showsEachStatesDrawable() {
		int[][] shown = {{0, R.drawable.kw_download_button_selector}, {1, R.drawable.kw_btn_downloading},
				{3, R.drawable.kw_open_button_selector}, {4, R.drawable.kw_upgrade_button_selector}};
		for (int[] stateAndDrawable : shown) {
			// Drawing reads only the state, so an empty item is enough.
			button.setState(stateAndDrawable[0], new AppListItem());
			assertEquals(stateAndDrawable[1], shadowOf(button.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void opensInstalledApp() {
		ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
		// Registers a launcher activity for the notes package so that opening it has an activity
		// to resolve.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
		AppListItem item = new AppListItem();
		item.setPackageName("com.example.notes");
		button.setState(3, item);
		button.performClick();
		assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
		ToolsTest.install(activity, "com.example.blocks", "3.1"); // has no launcher activity
		item.setPackageName("com.example.blocks");
		// The button keeps this same item, so changing its package takes effect without another
		// setState.
		button.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadsAndOffersInstall() throws Exception {
		StoreServer.start();
		// The first recommended app is the weather app at version 1.2.0, as the file check further
		// down shows.
		AppListItem item = Tools.getAppList("tuijian").get(0);
		button.setState(0, item);
		NotificationManager notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// answer is a static synchronized method, so holding this lock stalls every store response
		// until the notification has been checked.
		synchronized (StoreServer.class) { // the download waits for the store
			button.performClick();
			assertNotNull(shadowOf(notificationManager).getNotification(item.getId()));
		}
		// Running the main looper delivers the broadcast, whose receiver shows the toast checked
		// next.
		shadowOf(Looper.getMainLooper()).idle();
		// named for the app's package, as Android 8+ hands manifest receivers no implicit broadcast
		assertEquals(activity.getPackageName(), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getPackage());
		assertEquals(activity.getText(R.string.kw_download_message), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.kw_btn_downloading, shadowOf(button.getBackground()).getCreatedFromResId());

		// Waits up to 500 × 20 ms, about ten seconds, for the install intent.
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "KwDownload");
		File apk = new File(dir, item.getPackageName() + ".apk");
		assertEquals("package com.example.weather version 1.2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// No partial file is left behind, which checkAppDownloadState would report as state 1.
		assertFalse(new File(dir, item.getPackageName() + ".apk.download").exists());
		assertNull(shadowOf(notificationManager).getNotification(item.getId()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		item.setVersion("0.1"); // the store has no such version and answers 404
		button.setState(0, item);
		button.performClick();
		// The notification going away marks the failed download as over.
		for (int i = 0; i < 500 && shadowOf(notificationManager).getNotification(item.getId()) != null; i++) {
			Thread.sleep(20);
		}
		// The failed download leaves the earlier package in place and offers no install.
		assertEquals("package com.example.weather version 1.2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
