/*
 * Implements the response interface for the company-view log call, with no constructor that reads
 * a server reply.
 */
package com.valrolin.response;

import com.valrolin.common.Constants;
import com.valrolin.core.ResponseObject;

public class CompanyLogResponse implements ResponseObject{
	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	
	
	@Override
	public int getResponseCode() {
		return 0;
	}

	@Override
	public String getResponseMessage() {
		return null;
	}

}
