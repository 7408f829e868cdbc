/*
 * Describes a paged search call: a fixed API path, no JSON body, and a query string of the visit
 * ID, the URL-encoded search text and the page index, in that order. For example, text "john
 * smith" on page 2 gives "visitID=<id>&q=john+smith&p=2".
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DashBoardSearchRequest extends RequestObject {

	private String searchText;
	private int pageIndex;
	
	/**
	 * @param searchText the searchText to set
	 */
	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
	/**
	 * @param pageIndex the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	@Override
	public String buildMIXString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/wSearch.json");			
		return bldr.toString();
	}

	@Override
	public JSONObject buildJSONObj() {
		return null;
	}
	@Override
	public String buildParaString() {
		StringBuilder bldr=new StringBuilder();
		// The trailing "&" is written here, so each later pair can be appended directly after it.
		bldr.append("visitID").append("=").append(this.visitID).append("&");
		try {
			// searchText must be set before building, because the value is passed straight to
			// URLEncoder.encode.
			String txt= URLEncoder.encode(this.searchText, "UTF-8");
			bldr.append("q").append("=").append(txt).append("&");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		
		// pageIndex defaults to 0 when setPageIndex was never called.
		bldr.append("p").append("=").append(this.pageIndex);
		return bldr.toString();
	}
}
