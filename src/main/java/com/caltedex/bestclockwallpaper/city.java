package com.caltedex.bestclockwallpaper;

/**
 * One row of the city list: "city / country", its GMT text, whether it is selected for the world
 * clock, and its _id in table data.
 */
public class city {
	private String name;
	private String gmt;
	public boolean selected;
	/**
	 * UID holds the row's _id and, like selected, is public, so callers may assign it directly
	 * instead of going through the accessors.
	 */
	public int UID;

	public city(String name, String gmt, boolean selected, int UID) {
		this.name = name;
		this.gmt = gmt;
		this.selected = selected;
		this.UID = UID;
	}

	public String getName() {
		return name;
	}

	public String getGmt() {
		return gmt;
	}

	public int getUID() {
		return UID;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
