package cn.kw.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evbera.gg1.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StoreServer;

/**
 * Starts the app as its users would, against the stand-in store in stubs/: Robolectric launches
 * the manifest's launcher activity, and once the list and its icons are in, what the screen
 * holds is printed, a line a row. Run by the README's run command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStore {
	@Test
	public void show() throws Exception {
		for (String row : rows(launch())) {
			System.out.println(row);
		}
	}

	/** The manifest's launcher activity, started with the store running, once its rows and icons are in. */
	static Activity launch() throws Exception {
		StoreServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		String name = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		for (int i = 0; i < 500 && !loaded(listView); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return activity;
	}

	private static boolean loaded(ListView listView) {
		if (listView.getAdapter() == null || listView.getChildCount() < listView.getAdapter().getCount()) {
			return false;
		}
		for (int i = 0; i < listView.getChildCount(); i++) {
			if (((ImageView)listView.getChildAt(i).findViewById(R.id.image_item_1)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	/** Each row: name | downloads | size | whether its icon shows | its button's drawable. */
	static List<String> rows(Activity activity) {
		ListView listView = activity.findViewById(R.id.listview);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < listView.getChildCount(); i++) {
			View row = listView.getChildAt(i);
			View button = ((LinearLayout)row.findViewById(R.id.linearlayout_out_2)).getChildAt(0);
			rows.add(((TextView)row.findViewById(R.id.text_item_1)).getText()
					+ " | " + ((TextView)row.findViewById(R.id.text_item_2)).getText()
					+ " | " + ((TextView)row.findViewById(R.id.text_item_3)).getText()
					+ " | icon " + (((ImageView)row.findViewById(R.id.image_item_1)).getDrawable() == null ? "missing" : "shown")
					+ " | " + activity.getResources().getResourceEntryName(shadowOf(button.getBackground()).getCreatedFromResId()));
		}
		return rows;
	}
}
