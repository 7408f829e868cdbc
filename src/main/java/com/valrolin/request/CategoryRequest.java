/*
 * Describes the category lookup call: a fixed API path, no JSON body, and a query string with the
 * visit ID plus an optional URL-encoded parent category name. When the parent category is left
 * null, only the visit ID is sent.
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategoryRequest extends RequestObject{

	private String parentCat;
	@Override
	public String buildMIXString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/category.json");			
		return bldr.toString();
	}

	@Override
	public JSONObject buildJSONObj() {
		return null;
	}
	@Override
	public String buildParaString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("visitID").append("=").append(this.visitID);
		if(parentCat!=null){
			try {
				// Encoding example: a parent of "Home & Garden" adds
				// "&parentCategoryName=Home+%26+Garden"; if encoding fails, the parent pair is
				// dropped and the visit ID alone remains.
				bldr.append("&").append("parentCategoryName").append("=").append(URLEncoder.encode(this.parentCat, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return bldr.toString();
	}
	/**
	 * @param parentCat the parentCat to set
	 */
	public void setParentCat(String parentCat) {
		this.parentCat = parentCat;
	}
}
