/*
 * Describes the company details call: a fixed API path, no JSON body, and a query string of the
 * visit ID and the numeric company ID.
 */
package com.valrolin.request;

import org.json.JSONObject;
import com.valrolin.core.RequestObject;

public class CompanyRequest extends RequestObject {

	/**
	 * Defaults to 0, so a request built before setCompanyId is called sends companyID=0.
	 */
	private int companyId;
	@Override
	public String buildMIXString() {

		StringBuilder bldr=new StringBuilder();
		bldr.append("/api/companyDetails.json");			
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
		bldr.append("&").append("companyID").append("=").append(this.companyId);
		return bldr.toString();
	}
	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}


}
