/*
 * Holds the full record of one app, filled through setters. Only id, package name, version and the
 * pictures string can be read back.
 */
package cn.kw.store.model;

/**
 * 应用详情
 */
public class Application {
	private int id;
	private String name;
	private String packageName;
	private String version;
	private String icon;
	private String author;
	private String category;
	private String tags;
	/**
	 * Kept as one string; ToolsTest shows Tools.getAppPictures turning it into an array, with two
	 * URLs for app 1 and none for an id the store lacks.
	 */
	private String pictures;
	private String description;
	private long packageSize;
	private int downloads;
	private int state;
	private long updateDate;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * ToolsTest shows id and version forming the download URL query, id=1&version=1.2.0 for app 1.
	 */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getPictures() {
		return pictures;
	}
	public void setPictures(String pictures) {
		this.pictures = pictures;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}
	public void setDownloads(int downloads) {
		this.downloads = downloads;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
}
