/*
 * Reacts to broadcasts. It shows a long toast for the store's own downloading action and logs the
 * package data string when an app is replaced; the package added and removed branches do nothing.
 */
package cn.kw.store.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.evbera.gg1.R;

public class DownloadReceiver extends BroadcastReceiver {
	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.kw.store.downloading")) {
			Toast.makeText(context, context.getText(R.string.kw_download_message), Toast.LENGTH_LONG).show();
		}
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// 安装触发
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			// 卸载触发
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			// 应用程序更新
			String packageName = intent.getDataString();
			Log.i("UpdateComplete", packageName);
		}
	}
}
