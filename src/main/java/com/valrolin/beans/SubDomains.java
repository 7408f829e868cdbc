package com.valrolin.beans;

import java.io.Serializable;

/**
 * Label and URL pair, Serializable so lists of it can be written inside a serialized parent. Both
 * are null until set.
 */
public class SubDomains implements Serializable{

	private String lbl;
	
	private String url;

	/**
	 * @return the lbl
	 */
	public String getLbl() {
		return lbl;
	}

	/**
	 * @param lbl the lbl to set
	 */
	public void setLbl(String lbl) {
		this.lbl = lbl;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
}
