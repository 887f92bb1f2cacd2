/*
 * Checks two broadcast receivers. The downloading action shows the download message as a toast. A
 * package-replaced broadcast logs the package URI at info level under the tag UpdateComplete.
 */
package cn.kw.store.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import cn.evbera.gg1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {
	private Context context = RuntimeEnvironment.getApplication();

	@Test
	public void downloadingShowsMessage() {
		// The same package-bound broadcast the download button sends.
		context.sendBroadcast(new Intent("cn.kw.store.downloading").setPackage(context.getPackageName()));
		// Broadcasts are delivered only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getText(R.string.kw_download_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void packageReplacedIsLogged() throws Exception {
		// Robolectric registers manifest receivers by their actions alone, so the package manager finds the receiver
		Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.notes"));
		// Takes the first receiver the package manager matches for this action.
		ResolveInfo info = context.getPackageManager().queryBroadcastReceivers(replaced, 0).get(0);
		((BroadcastReceiver)Class.forName(info.activityInfo.name).newInstance()).onReceive(context, replaced);
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("UpdateComplete").get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("package:com.example.notes", item.msg);
	}
}
