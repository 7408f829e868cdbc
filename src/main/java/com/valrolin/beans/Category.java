/*
 * Serializable category tree node: a name, an end-category flag, and a list of child categories of
 * the same type.
 */
package com.valrolin.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable{
	
	private String categoryName;
	private boolean isEndCategory;
	
	/**
	 * Holding nested Category objects lets a whole tree serialize together; this stays null until
	 * setCatList is called.
	 */
	private ArrayList<Category> catList;
	
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public boolean isEndCategory() {
		return isEndCategory;
	}
	public void setEndCategory(boolean isEndCategory) {
		this.isEndCategory = isEndCategory;
	}
	public ArrayList<Category> getCatList() {
		return catList;
	}
	public void setCatList(ArrayList<Category> catList) {
		this.catList = catList;
	}

}
