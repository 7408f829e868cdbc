/*
 * Serializable site heading: MenuAdapter shows label on a tile and resolves imageName as a
 * drawable resource name in the app package.
 */
package com.valrolin.beans;

import java.io.Serializable;

public class SiteHeadings implements Serializable{

	private String label;
	
	private String searchText;
	
	/**
	 * Null makes the tile fall back to R.drawable.empty.
	 */
	private String imageName;

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getSearchText() {
		return searchText;
	}
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
