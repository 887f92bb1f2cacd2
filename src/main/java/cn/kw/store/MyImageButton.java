/*
 * A download button for one app whose look and click response follow a state code set through
 * setState. A click in state 0 or 4 posts a notification, broadcasts the downloading action,
 * starts a Downloader and switches to state 1. A click in state 3 opens the installed app, and any
 * other state ignores clicks.
 */
package cn.kw.store;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import cn.kw.store.model.AppListItem;
import cn.kw.store.util.Downloader;
import cn.kw.store.util.Tools;
import cn.evbera.gg1.R;

/**
 * 下载按钮, 按应用的下载状态显示和响应点击
 */
public class MyImageButton extends ImageButton implements View.OnClickListener {
	/**
	 * Stays 0 until setState runs, and a click in state 0 reads item, so setState must be called
	 * before the button can be clicked.
	 */
	private int state;
	private AppListItem item;
	public MyImageButton(Context context) {
		super(context);
		setOnClickListener(this);
	}

	/**
	 * @param state 0 未安装, 1 正在下载, 3 已安装, 4 有新版本
	 */
	public void setState(int state, AppListItem item) {
		this.state = state;
		this.item = item;
		if (state == 0) {
			setBackgroundResource(R.drawable.kw_download_button_selector);
		} else if (state == 1) {
			setBackgroundResource(R.drawable.kw_btn_downloading);
		} else if (state == 3) {
			setBackgroundResource(R.drawable.kw_open_button_selector);
		} else if (state == 4) {
			setBackgroundResource(R.drawable.kw_upgrade_button_selector);
		}
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		// State 1 is not handled here, so further clicks during a download do not start a second
		// one.
		if (state == 0 || state == 4) {
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(new NotificationChannel("download", context.getText(R.string.kw_downloading), NotificationManager.IMPORTANCE_LOW));
			notificationManager.notify(item.getId(), new Notification.Builder(context, "download")
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(item.getName())
					.setContentText(context.getText(R.string.kw_downloading))
					.build());
			// Bound to this app's package so manifest-declared receivers still get it on Android 8
			// and later.
			context.sendBroadcast(new Intent("cn.kw.store.downloading").setPackage(context.getPackageName()));
			new Downloader(context, Tools.getDownloadUrl(item), item.getPackageName(), item.getId()).startDownload();
			setState(1, item);
		} else if (state == 3) {
			Tools.openApp(context, item.getPackageName());
		}
	}
}
