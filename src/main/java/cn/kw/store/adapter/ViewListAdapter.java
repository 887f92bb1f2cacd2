/*
 * Fills each list row with an app's icon, name, download count, size and a download button whose
 * state matches the app on this device. Rows are reused through a ViewCache kept in the row's tag.
 * Icons load asynchronously and are matched back to a view by their URL tag, because a reused row
 * may show another app by the time the image arrives.
 */
package cn.kw.store.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.kw.store.MyImageButton;
import cn.kw.store.ViewCache;
import cn.kw.store.model.AppListItem;
import cn.kw.store.util.AsyncImageLoader;
import cn.kw.store.util.Tools;
import cn.evbera.gg1.R;

import java.text.DecimalFormat;
import java.util.List;

public class ViewListAdapter extends ArrayAdapter<AppListItem> {
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;
	private Activity act;
	public ViewListAdapter(Activity activity, List<AppListItem> objects, ListView listView) {
		super(activity, 0, objects);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
		act = activity;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity)getContext();
		View rowView = convertView;
		ViewCache viewCache;
		if(rowView==null) {
			//定义一个LayoutInflater
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.kw_index_item_listview, null, false);
			//实例化化一个ViewCache
			viewCache = new ViewCache(rowView, getContext());
			//将ViewCache保存到view中
			rowView.setTag(viewCache);
		}else {
			viewCache = (ViewCache)rowView.getTag();
		}
		AppListItem appListItem = getItem(position);
		String imageUrl = appListItem.getIcon(); //获取小图片的url
		
		ImageView imageView = viewCache.getImageView(); //获取显示小图片的ImageView
		// The callback below looks up the view by this URL, so it finds a view only while some row
		// is still showing this icon; a row that was reused for another app has a different tag
		// and is left alone.
		imageView.setTag(imageUrl); //将小图片的url保存到ImageView的Tag中
		//异步加载小图片
		Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				ImageView imageViewByTag = listView.findViewWithTag(imageUrl);
				if(imageViewByTag!=null) {
					imageViewByTag.setImageDrawable(imageDrawable);
				}
			}
		});
		// The drawable returned right now is shown at once; the callback above can set the image
		// again when loading completes.
		imageView.setImageDrawable(cachedImage); //更新imageView
		//设置名称
		TextView nameTextView = viewCache.getNameTextView();
		nameTextView.setText(appListItem.getName());
		//获取下载量
		TextView downNumTextView = viewCache.getDownNumTextView();
		downNumTextView.setText(activity.getText(R.string.kw_download_downloads)+appListItem.getDownloadsStr());
		//大小, 单位M
		TextView sizeTextView = viewCache.getSizeTextView();
		DecimalFormat df   = new DecimalFormat("0.00"); 
		// The size is divided twice by 1024 to give megabytes, and the double cast avoids integer
		// division: 1,572,864 gives "1.50", which is shown as "1.50M".
		String s = df.format((double)appListItem.getPackageSize()/1024/1024);
		sizeTextView.setText(activity.getText(R.string.kw_download_size)+s+"M");
		
		MyImageButton downBtn = viewCache.getDownloadBtn();
		LinearLayout btnLayout = rowView.findViewById(R.id.linearlayout_out_2);
		// The button is the same cached instance for this row, so the layout is cleared first.
		// Without this, adding the button again while it still has this layout as its parent would
		// fail.
		btnLayout.removeAllViews();
		btnLayout.addView(downBtn);
		
		//检查应用的下载状态
		int state = Tools.checkAppDownloadState(getContext(), appListItem);
		downBtn.setState(state, appListItem);
		return rowView;
	}
}
