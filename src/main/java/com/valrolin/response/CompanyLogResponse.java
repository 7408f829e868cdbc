package com.valrolin.response;

import com.valrolin.core.ResponseObject;

public class CompanyLogResponse implements ResponseObject{
	private int responseCode=200;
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
