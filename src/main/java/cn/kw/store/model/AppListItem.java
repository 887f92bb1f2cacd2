/*
 * Holds one row of an app list, filled field by field through setters: id, name, package, version,
 * icon URL, author, size and download count. Author and the download count have no plain getter.
 */
package cn.kw.store.model;

/**
 * 应用列表中的一项
 */
public class AppListItem {
	private int id;
	private String name;
	private String packageName;
	private String version;
	private String icon;
	private String author;
	private long packageSize;
	private long downloads;
	/**
	 * MyImageButton also uses this as the notification id for the app's download.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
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
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public long getPackageSize() {
		return packageSize;
	}
	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}
	public void setDownloads(long downloads) {
		this.downloads = downloads;
	}
	/**
	 * Plain decimal with no grouping, so 99000 becomes "99000", as ToolsTest expects.
	 */
	public String getDownloadsStr() {
		return String.valueOf(downloads);
	}
}
