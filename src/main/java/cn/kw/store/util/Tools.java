/*
 * Static helpers for the store client: checking connectivity, fetching app details, app lists and
 * banner items from the store server as JSON into model objects, building download URLs, and
 * working out each app's status on the device. checkAppDownloadState ties these together: it first
 * looks for a partial .download file in the folder Downloader writes to, then asks the package
 * manager whether the app is installed and compares the server's version name with the installed
 * one. The fetch methods catch every exception and return whatever was filled in, so callers get a
 * partly filled object or a shorter list instead of an error.
 */
package cn.kw.store.util;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import cn.kw.store.model.AppListItem;
import cn.kw.store.model.Application;
import cn.kw.store.model.ImageGalleryItem;
import cn.evbera.gg1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class Tools {
	
	/**
	 * 检查是否有网络, 没有网络时弹出设置对话框
	 * @param con
	 * @return
	 */
	public static boolean NetWorkStatus(final Context con) {
		boolean netstate = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
			return false;
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null) {
			netstate = info.isConnected();
		} else if (info == null) {
			AlertDialog.Builder b=new AlertDialog.Builder(con)
					.setTitle(R.string.kw_net_title)
					.setMessage(R.string.kw_net_message);
			b.setPositiveButton(R.string.kw_net_yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {	
							Intent mIntent = new Intent("/");     
							ComponentName comp =
								new ComponentName("com.android.settings"
								,"com.android.settings.Wireless.Settings");
							mIntent.setComponent(comp); 
							mIntent.setAction("android.intent.action.VIEW");
							con.startActivity(new Intent(Settings.ACTION_SETTINGS));
						} });
			b.setNeutralButton(R.string.kw_net_no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
			b.show();
		}
		return netstate;
	}
	public static Application getApplication(int id) {
		Application app = new Application();
		// The fields are read in order, so a missing or mistyped key stops the remaining setters.
		// If "pictures" is absent, for example, name, id and every field after it keep their
		// default values.
		try {
			JSONObject jo = JSONUtil.getJSON("http://app.store.example/app/application/get/"+id);
			app.setCategory(jo.getString("category"));
			app.setTags(jo.getString("tags"));
			app.setAuthor(jo.getString("author"));
			app.setPackageSize(jo.getLong("packageSize"));
			app.setDownloads(jo.getInt("downloads"));
			app.setPictures(jo.getString("pictures"));
			app.setName(jo.getString("name"));
			app.setId(jo.getInt("id"));
			app.setState(jo.getInt("state"));
			app.setPackageName(jo.getString("packageName"));
			app.setVersion(jo.getString("version"));
			app.setIcon(jo.getString("icon"));
			app.setDescription(jo.getString("description"));
			app.setUpdateDate(jo.getLong("updateDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return app;
	}
	/**
	 * 根据URL获取App列表
	 * @param src
	 * @return
	 */
	public static ArrayList<AppListItem> getAppList(String src) {
		ArrayList<AppListItem> appList = new ArrayList<AppListItem>();
		try {
			JSONArray ja = JSONUtil.getJSONArray("http://app.store.example/app/appList/"+src);
			// Items parsed before an error are kept: a failure on the third object returns a list
			// of two.
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				AppListItem ali = new AppListItem();
				ali.setName(jo.getString("name"));
				ali.setId(jo.getInt("id"));
				ali.setPackageName(jo.getString("packageName"));
				ali.setVersion(jo.getString("version"));
				ali.setIcon(jo.getString("icon"));
				ali.setAuthor(jo.getString("author"));
				ali.setPackageSize(jo.getLong("packageSize"));
				ali.setDownloads(jo.getLong("downloads"));
				appList.add(ali);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appList;
	}
	/**
	 * 根据URL获取Gallery列表
	 * @param src
	 * @return
	 */
	public static ArrayList<ImageGalleryItem> getGalleryList(String src) {
		ArrayList<ImageGalleryItem> galleryList = new ArrayList<ImageGalleryItem>();
		try {
			JSONArray jarray = JSONUtil.getJSONArray("http://app.store.example/app/banner/get/"+src);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jo = jarray.getJSONObject(i);
				ImageGalleryItem item = new ImageGalleryItem();
				item.setId(jo.getInt("appId"));
				item.setState(jo.getInt("state"));
				item.setImage(jo.getString("image"));
				galleryList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
	}
	
	public static String[] getAppPictures(Application app) {
		if (app.getPictures() == null) {
			return new String[0];
		}
		// Pictures are stored as one string separated by semicolons: "a.png;b.png" gives two
		// entries.
		return app.getPictures().split(";");
	}
	public static String getDownloadUrl(Application app) {
		return "http://app.store.example/app/download?id="+app.getId()+"&version="+app.getVersion();
	}
	public static String getDownloadUrl(AppListItem app) {
		return "http://app.store.example/app/download?id="+app.getId()+"&version="+app.getVersion();
	}
	public static boolean isAppInstalled(Context context, String packageName) {
		// Collects the name of every installed package and checks membership, so the result is
		// false when the package manager returns no list.
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}
	public static int getVerCode(Context context, String packageName) {
		// Returns -1 when the package is not installed.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getVerCode:", e.getMessage());
		}
		return verCode;
	}
	
	public static String getVerName(Context context, String packageName) {
		// Returns an empty string when the package is not installed.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getVerName:", e.getMessage());
		}
		return verName;
	}
	
	/**
	 * 比较版本名, 逐段按数字比较, 1.10 比 1.9 新; 没有版本名的最旧
	 * @return 大于0 v1较新, 0 相同, 小于0 v2较新
	 */
	private static int compareVersion(String v1, String v2) {
		// Segments are compared pairwise, and a missing segment counts as "0", so "1.0" equals
		// "1". Two numeric segments compare as numbers, so "1.10" vs "1.9" compares 10 with 9 and
		// v1 is newer. Any other pair compares as strings, so a null version becomes [""] and is
		// older than "1".
		String[] a = (v1 == null ? "" : v1).split("\\.");
		String[] b = (v2 == null ? "" : v2).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int diff = x.matches("\\d+") && y.matches("\\d+") ? Long.valueOf(x).compareTo(Long.valueOf(y)) : x.compareTo(y);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
	
	/**
	 * 检查应用的下载状态
	 * @param context
	 * @param app
	 * @return 0 未安装, 1 正在下载, 3 已安装, 4 有新版本
	 */
	public static int checkAppDownloadState(Context context, Application app) {
		// The partial-file check comes first, so a leftover .download file reports 1 even for an
		// installed app. Otherwise an app installed at 1.9 whose server version is 1.10 gives 4,
		// and an app whose versions match gives 3.
		int state = -1;
		if(isDownloading(Environment.getExternalStorageDirectory().getPath()+"/KwDownload", app.getPackageName()+".apk.download")) {
			state = 1;
		}else {
			if(isAppInstalled(context, app.getPackageName())) {
				state = 3;
				if(compareVersion(app.getVersion(), getVerName(context, app.getPackageName())) > 0  ) {
					state = 4;
				}
			}else {
				state = 0;
			}
		}
		return state;
	}
	
	/**
	 * Same logic as the Application overload, for list items; the two must be kept in step.
	 */
	public static int checkAppDownloadState(Context context, AppListItem app) {
		int state = -1;
		if(isDownloading(Environment.getExternalStorageDirectory().getPath()+"/KwDownload", app.getPackageName()+".apk.download")) {
			state = 1;
		}else {
			if(isAppInstalled(context, app.getPackageName())) {
				state = 3;
				if(compareVersion(app.getVersion(), getVerName(context, app.getPackageName())) > 0  ) {
					state = 4;
				}
			}else {
				state = 0;
			}
		}
		return state;
	}
	
	/**
	 * 是否正在下载
	 * @param pathStr
	 * @param fileName
	 * @return
	 */
	public static boolean isDownloading(String pathStr, String fileName) {
		// Scans the folder listing for the exact file name; a missing folder, a plain file or an
		// unreadable listing gives false.
		File path = new File(pathStr);
		if(path.exists() && path.isDirectory()) {
			File files[] = path.listFiles();
			if (files == null) {
				return false;
			}
			for(File file: files) {
				if(file.getName().equals(fileName)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static void openApp(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// There is no launch intent when the package is absent or has no launcher activity, and in
		// that case nothing is started.
		Intent intent = pm.getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
