/*
 * Keeps the child views of one inflated list row and finds each one the first time it is asked
 * for, so a reused row can be filled again without searching the view tree.
 */
package cn.kw.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evbera.gg1.R;

public class ViewCache {
	private View baseView;
	private TextView nameTextView;
	private TextView downNumTextView;
	private TextView sizeTextView;
	private MyImageButton downloadBtn;
	private ImageView iconImageView;
	private Context context;
	public ViewCache(View baseView, Context context) {
		this.baseView = baseView;
		this.context = context;
	}
	
	public ImageView getImageView() {
		if(iconImageView==null) {
			iconImageView = baseView.findViewById(R.id.image_item_1);
		}
		return iconImageView;
	}
	
	public TextView getNameTextView() {
		if(nameTextView==null) {
			nameTextView = baseView.findViewById(R.id.text_item_1);
		}
		return nameTextView;
	}
	
	public TextView getDownNumTextView() {
		if(downNumTextView==null) {
			downNumTextView = baseView.findViewById(R.id.text_item_2);
		}
		return downNumTextView;
	}
	
	public TextView getSizeTextView() {
		if(sizeTextView==null) {
			sizeTextView = baseView.findViewById(R.id.text_item_3);
		}
		return sizeTextView;
	}
	/**
	 * The button is not part of the row layout: it is created once from the stored context and
	 * reused, so the caller must add it to a parent itself.
	 */
	public MyImageButton getDownloadBtn() {
		if(downloadBtn==null) {
			downloadBtn =  new MyImageButton(context);
		}
		return downloadBtn;
	}
	
}
