/*
 * Parses a search reply into a Company whose cmpList holds one Company per entry of the companies
 * array. Parsing runs in the constructor only when the status code equals CONNECTION_SUCCESS;
 * otherwise the code and message are kept and cmpList stays null.
 */
package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.beans.Company;
import com.valrolin.common.Constants;
import com.valrolin.common.MIXKeys;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;

public class SearchResponse implements ResponseObject{

	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private Company company;
	
 	public SearchResponse(String response,int statusCode,String message){
		this.responseCode=statusCode;
		this.responsemsg=message;
		this.company=new Company();
		if(this.responseCode==Constants.CONNECTION_SUCCESS){
			JSONObject jsonResponse=null;
			try {
				jsonResponse = new JSONObject(response);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			processData(jsonResponse);
		}
	 }
	@Override
	public int getResponseCode() {
		return this.responseCode;
	}

	@Override
	public String getResponseMessage() {
		return this.responsemsg;
	}
	private void processData(JSONObject jsonResponse){
		if(jsonResponse!=null){
			ArrayList<Company> cmpList=new ArrayList<Company>();
			JSONArray cmpArry=jsonResponse.optJSONArray(MIXKeys.COMPANIES);
			// A missing companies array yields an empty list rather than null.
			for(int i=0;cmpArry!=null&&i<cmpArry.length();i++){
				try {
					JSONObject obj=cmpArry.getJSONObject(i);
					Company c=new Company();
					// getInt throws when the id is missing or not a number, so that entry is
					// dropped by the catch below and the loop moves on.
					c.setCmp_id(obj.getInt(MIXKeys.CMP_ID));
					c.setCmp_name(obj.optString(MIXKeys.CMP_NAME));
					String add=obj.optString(MIXKeys.ADDRESS);
					// Builds HTML: address "A", city "B", state "C" and zip "D" give "A<br>B C,
					// D"; an empty part is left out together with its separator.
					if(!obj.optString(MIXKeys.CITY).equals("")){
						add+="<br>"+obj.getString(MIXKeys.CITY);
					}
					if(!obj.optString(MIXKeys.STATE).equals("")){
						add+=" "+obj.getString(MIXKeys.STATE);
					}
					if(!obj.optString(MIXKeys.ZIP).equals("")){
						add+=", "+obj.getString(MIXKeys.ZIP);
					}
					c.setAddress(add);
					c.setPhn(obj.optString(MIXKeys.PHONE));
					cmpList.add(c);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			this.company.setCmpList(cmpList);
		}
	}
	
	public Company getCompany(){
		return this.company;
	}

}
