/*
 * Loads images by URL. A cached drawable is returned at once. Otherwise the call returns null, and
 * a new thread downloads the image, then on the main thread caches it and hands it to the
 * callback.
 */
package cn.kw.store.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步加载图片, 加载过的图片保存在内存中
 */
public class AsyncImageLoader {
	/**
	 * Written only on the main thread through handler, and HashMap is not synchronized, so
	 * loadDrawable should be called there too.
	 */
	private HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @return 已加载的图片, 没有时返回null, 加载完成后调用callback
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		if (imageCache.containsKey(imageUrl)) {
			return imageCache.get(imageUrl);
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream is = new URL(imageUrl).openStream();
					final Drawable drawable = Drawable.createFromStream(is, imageUrl);
					is.close();
					handler.post(new Runnable() {
						public void run() {
							imageCache.put(imageUrl, drawable);
							callback.imageLoaded(drawable, imageUrl);
						}
					});
				} catch (IOException e) {
					// A failed load caches nothing and never calls back, so a later call tries
					// again.
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
