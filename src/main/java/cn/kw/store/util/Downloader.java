/*
 * Downloads one APK over HTTP on a background thread into a KwDownload folder on external storage,
 * then hands the file to the system installer. While it is in progress the file carries a
 * .download suffix, and Tools.isDownloading looks for that name, so the file's presence marks the
 * app as downloading. On success the suffix is dropped, any older APK is replaced, and the
 * notification with the app's id is cancelled. On an I/O failure the partial file is deleted and
 * the notification is cancelled so the download can be started again.
 */
package cn.kw.store.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Downloader {
	private Context context;
	private String url;
	private String packageName;
	private int appId;
	public Downloader(Context context, String url, String packageName, int appId) {
		this.context = context;
		this.url = url;
		this.packageName = packageName;
		this.appId = appId;
	}
	public void startDownload() {
		new Thread() {
			@Override
			public void run() {
				// This exact name is what Tools.checkAppDownloadState looks for, so both must
				// change together.
				String apkName = packageName+".apk.download";
				String download_path = Environment.getExternalStorageDirectory().getPath()+"/KwDownload";
				File path = new File(download_path);
				if (!path.exists()) {
					path.mkdir();
				}
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				try {
					HttpResponse response = client.execute(get);
					// A non-200 response is raised as an IOException so it goes through the same
					// cleanup as a broken stream.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException("download failed: " + response.getStatusLine());
					}
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(download_path, apkName);
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
						}
						is.close();
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					
					File downloadFile = new File(download_path, apkName);
					
					// 下载完成后去掉.download后缀, 覆盖旧的apk
					apkName = packageName+".apk";
					File oldFile = new File(download_path, apkName);
					// The old APK is deleted first because File.renameTo is not guaranteed to
					// replace an existing target.
					if(oldFile.exists()) {
						oldFile.delete();
					}
					
					downloadFile.renameTo(new File(download_path, apkName));
					
					
					NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.cancel(appId);
					
					// apkName now has no .download suffix, so the installer receives the finished
					// file.
					Intent installIntent = getInstallIntent(download_path,apkName);
					context.startActivity(installIntent);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(appId);
				} catch (IOException e) {
					e.printStackTrace();
					// 下载失败: 删掉没下完的文件, 去掉通知, 以便重新下载
					new File(download_path, packageName+".apk.download").delete();
					((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(appId);
				}
			}
		}.start();
	}
	/**
	 * Builds an ACTION_VIEW intent for the file with the APK MIME type, which the system package
	 * installer handles.
	 */
	public Intent getInstallIntent(String download_path, String apkName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(download_path, apkName)), "application/vnd.android.package-archive");
		return intent;
	}
}
