/*
 * Describes the company-view log call: a fixed API path, no JSON body, and a query string of the
 * visit ID, the search text, a fixed d parameter and the company ID string.
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

public class CompanyLogRequest extends RequestObject {

	private String text;
	private String cmpIds;
	@Override
	public String buildMIXString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/logCompanyViews.json");			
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
		// text and cmpIds are appended as given; a field that was never set appears as the text
		// "null".
		bldr.append("&").append("q").append("=").append(this.text);
		// The d parameter is always a literal pipe character, whatever the other fields hold.
		bldr.append("&").append("d").append("=").append("|");
		bldr.append("&").append("ids").append("=").append(cmpIds);
		return bldr.toString();
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * @return the cmpIds
	 */
	public String getCmpIds() {
		return cmpIds;
	}
	/**
	 * @param cmpIds the cmpIds to set
	 */
	public void setCmpIds(String cmpIds) {
		this.cmpIds = cmpIds;
	}

}
