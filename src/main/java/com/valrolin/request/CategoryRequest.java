package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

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
			bldr.append("&").append("parentCategoryName").append("=").append(this.parentCat);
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
