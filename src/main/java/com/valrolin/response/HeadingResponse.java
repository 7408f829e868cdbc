/*
 * Parses a JSON array of strings into the term list of a Heading. The body is parsed only on the
 * success status. Each element is read with getString, and an element that fails is printed and
 * skipped, so the list keeps the others in order. If the body is not a valid array, the Heading
 * never gets a term list.
 */
package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import com.valrolin.beans.Heading;
import com.valrolin.common.Constants;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;

public class HeadingResponse implements ResponseObject{

	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private Heading heading;
	private ArrayList<String> termArry;
	
 	public HeadingResponse(String response,int statusCode,String message){
		this.responseCode=statusCode;
		this.responsemsg=message;
		this.heading=new Heading();
		if(this.responseCode==Constants.CONNECTION_SUCCESS){
			JSONArray jsonResponse=null;
			try {
				jsonResponse = new JSONArray(response);
		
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
	private void processData(JSONArray jsonResponse){
		if(jsonResponse!=null){
			// This is created only when the array parsed, so termArry stays null after a failed
			// parse or a non-success status.
			this.termArry=new ArrayList<String>();
			for(int i=0;i<jsonResponse.length();i++){
				try{
					this.termArry.add(jsonResponse.getString(i));
				}catch(Exception e){
                      System.out.println(e.getMessage());
				}
			}
			
			this.heading.setTermsArry(this.termArry);
		}
	}
	
	public Heading getHeading(){
		return this.heading;
	}

}
