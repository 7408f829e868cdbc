/*
 * Serializable pair of an integer art id and an image URL string, with a getter and setter for
 * each.
 */
package com.valrolin.beans;

import java.io.Serializable;

public class CompanyImages implements Serializable{

	private int artId;
	
	private String imageUrl;

	public int getArtId() {
		return artId;
	}

	public void setArtId(int artId) {
		this.artId = artId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	
}
