/*
 * Shows the recommended app list: if the network check passes, a background thread fetches the
 * "tuijian" list and the UI thread sets a ViewListAdapter over it; if not, the list gets no
 * adapter.
 */
package cn.kw.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cn.kw.store.adapter.ViewListAdapter;
import cn.kw.store.model.AppListItem;
import cn.kw.store.util.Tools;
import cn.evbera.gg1.R;

import java.util.ArrayList;

/**
 * 首页: 推荐应用列表
 */
public class IndexActivity extends Activity {
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kw_index);
		listView = findViewById(R.id.listview);
		if (Tools.NetWorkStatus(this)) {
			new Thread() {
				@Override
				public void run() {
					// Runs off the main thread, where Android forbids network I/O; only the
					// adapter is set back on the UI thread.
					final ArrayList<AppListItem> appList = Tools.getAppList("tuijian");
					runOnUiThread(new Runnable() {
						public void run() {
							listView.setAdapter(new ViewListAdapter(IndexActivity.this, appList, listView));
						}
					});
				}
			}.start();
		}
	}
}
