/*
 * Describes a search call without paging: a fixed API path, no JSON body, and a query string with
 * the visitorID field under the key visitID, followed by the URL-encoded search text.
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchRequest extends RequestObject {

	private String searchText;
	
	@Override
	public String buildMIXString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/ySearch.json");			
		return bldr.toString();
	}

	@Override
	public JSONObject buildJSONObj() {
		return null;
	}
	@Override
	public String buildParaString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("visitID").append("=").append(this.visitorID).append("&");
		try {
			// searchText must be set before building. Example: "pizza hut" is sent as q=pizza+hut.
			String txt= URLEncoder.encode(this.searchText, "UTF-8");
			bldr.append("q").append("=").append(txt);
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		return bldr.toString();
	}
	
	/**
	 * @param searchText the searchText to set
	 */
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
