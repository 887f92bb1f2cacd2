/*
 * Exercises Tools against the local store: install state by version, the network check and its
 * settings dialog, app lists, app details with pictures and download URL, and banner lists.
 */
package cn.kw.store.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import cn.kw.store.model.AppListItem;
import cn.kw.store.model.Application;
import cn.evbera.gg1.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * Started once for the class; later start calls return at once.
	 */
	@BeforeClass
	public static void startStore() throws Exception {
		StoreServer.start();
	}

	/** Installs packageName at versionName, as the package manager would list it. */
	public static void install(Context context, String packageName, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = versionName;
		// Installing a package again replaces its info, which downloadState relies on to change
		// the installed version.
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void downloadState() throws Exception {
		AppListItem item = new AppListItem();
		item.setPackageName("com.example.weather");
		item.setVersion("1.2.0");
		// Not installed and nothing downloading gives 0.
		assertEquals(0, Tools.checkAppDownloadState(context, item));
		install(context, "com.example.weather", "1.2.0");
		assertEquals(3, Tools.checkAppDownloadState(context, item));
		install(context, "com.example.weather", "1.1.9");
		// Installed 1.1.9 against store 1.2.0 gives 4.
		assertEquals(4, Tools.checkAppDownloadState(context, item));
		install(context, "com.example.weather", "1.9");
		item.setVersion("1.10");
		// Store 1.10 against installed 1.9 also gives 4, a case where text order and numeric order
		// disagree.
		assertEquals(4, Tools.checkAppDownloadState(context, item));
		install(context, "com.example.weather", null);
		// An installed package with no version name also gives 4.
		assertEquals(4, Tools.checkAppDownloadState(context, item));
		File dir = new File(Environment.getExternalStorageDirectory(), "KwDownload");
		dir.mkdirs();
		new File(dir, "com.example.weather.apk.download").createNewFile();
		// A partial .apk.download file gives 1 where the versions alone gave 4, so the partial
		// file is checked ahead of versions.
		assertEquals(1, Tools.checkAppDownloadState(context, item));
	}

	@Test
	public void networkStatus() {
		assertTrue(Tools.NetWorkStatus(context));
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the check fail.
		shadowOf(cm).setActiveNetworkInfo(null);
		// An activity context is needed so the check can show its dialog.
		Activity activity = Robolectric.setupActivity(Activity.class);
		assertFalse(Tools.NetWorkStatus(activity));
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertEquals(context.getText(R.string.kw_net_title), shadowOf(dialog).getTitle());
		// The dialog's positive button opens the system settings screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void appList() {
		ArrayList<AppListItem> list = Tools.getAppList("game");
		assertEquals(1, list.size());
		AppListItem item = list.get(0);
		assertEquals(3, item.getId());
		assertEquals("方块消除", item.getName());
		assertEquals("com.example.blocks", item.getPackageName());
		assertEquals("3.1", item.getVersion());
		assertEquals("http://app.store.example/img/icon3.png", item.getIcon());
		// 5347737 bytes, which divided by 1048576 is the 5.10 that IndexActivityTest expects for
		// this app.
		assertEquals(5347737, item.getPackageSize());
		assertEquals("99000", item.getDownloadsStr());
		assertEquals(3, Tools.getAppList("tuijian").size());
		// An unknown list comes back empty, not as an error.
		assertTrue(Tools.getAppList("nosuchlist").isEmpty());
	}

	@Test
	public void application() {
		Application app = Tools.getApplication(1);
		assertEquals("com.example.weather", app.getPackageName());
		String[] pictures = Tools.getAppPictures(app);
		assertEquals(2, pictures.length);
		assertEquals("http://app.store.example/img/shot.png", pictures[0]);
		assertEquals("http://app.store.example/app/download?id=1&version=1.2.0", Tools.getDownloadUrl(app));
		// checkAppDownloadState takes an Application as well as a list item.
		assertEquals(0, Tools.checkAppDownloadState(context, app));
		// An id the store does not have yields no pictures rather than an exception.
		assertEquals(0, Tools.getAppPictures(Tools.getApplication(99)).length);
	}

	@Test
	public void banners() {
		assertEquals(2, Tools.getGalleryList("tuijian").size());
		assertEquals(2, Tools.getGalleryList("game").size());
		// An unknown banner list is empty too.
		assertTrue(Tools.getGalleryList("nosuchlist").isEmpty());
	}
}
