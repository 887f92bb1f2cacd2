/*
 * Holds one banner record, its id, state and image URL, written through setters only.
 */
package cn.kw.store.model;

/**
 * 推荐图片(banner)
 */
public class ImageGalleryItem {
	private int id;
	private int state;
	private String image;
	public void setId(int id) {
		this.id = id;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
