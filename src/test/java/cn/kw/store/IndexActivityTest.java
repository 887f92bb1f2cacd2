/*
 * Launches the app's launcher activity against the local store and checks each row's name,
 * downloads, size, icon and button drawable.
 */
package cn.kw.store;

import static org.junit.Assert.assertEquals;

import cn.kw.store.util.ToolsTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
	@Test
	public void showsTheStoresList() throws Exception {
		// With notes installed at 2.0.1, its row shows the open button, while the other two keep
		// the download button.
		ToolsTest.install(RuntimeEnvironment.getApplication(), "com.example.notes", "2.0.1");
		assertEquals(Arrays.asList(
				"天气预报 | 下载：12800 | 大小：1.50M | icon shown | kw_download_button_selector",
				"记事本 | 下载：560 | 大小：3.25M | icon shown | kw_open_button_selector",
				"方块消除 | 下载：99000 | 大小：5.10M | icon shown | kw_download_button_selector"),
				ShowStore.rows(ShowStore.launch()));
	}
}
