/*
 * Describes the site configuration call: a fixed API path, no JSON body, and a single deviceSpec
 * parameter taken from the value given to setModel. No visit ID is sent.
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

public class SiteConfigurationRequest extends RequestObject {

	 private String model;
	
	
	@Override
	public String buildMIXString() {
		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/siteConfig.json");			
		return bldr.toString();
	}

	@Override
	public JSONObject buildJSONObj() {
		return null;
	}
	@Override
	public String buildParaString() {
		StringBuilder bldr=new StringBuilder();
		// If setModel was never called, the parameter value is the text "null".
		bldr.append("deviceSpec").append("=").append(this.model);
		return bldr.toString();
	}
	
	public void setModel(String model){
		this.model=model;
	}
}
