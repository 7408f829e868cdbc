/*
 * Parses a category list reply. The constructor stores the status and message, and only when the
 * status equals the success code does it parse the body as a JSON array. Each element becomes a
 * child Category carrying only its categoryName and endCategory keys. If the body fails to parse,
 * the array stays null, processData does nothing, and the Category is left without a list while
 * the status is still reported as success.
 */
package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.beans.Category;
import com.valrolin.common.Constants;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;

public class CategoryResponse implements ResponseObject{

	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private Category category;
	
 	public CategoryResponse(String response,int statusCode,String message){
		this.responseCode=statusCode;
		this.responsemsg=message;
		this.category=new Category();
		if(this.responseCode==Constants.CONNECTION_SUCCESS){
			JSONArray jsonResponse=null;
			try {
				jsonResponse = new JSONArray(response);
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even when parsing failed; processData skips a null array.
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
			ArrayList<Category>catList=new ArrayList<Category>();
			for(int i=0;i<jsonResponse.length();i++){
				try {
					JSONObject obj=jsonResponse.getJSONObject(i);
					JSONArray nameArry=obj.names();
					Category c=new Category();
					// Keys are found by scanning names(), so any other keys are ignored and a
					// missing key leaves that field unset.
					for(int j=0;j<nameArry.length();j++){
						if(nameArry.getString(j).equals("categoryName")){
							c.setCategoryName(obj.getString(nameArry.getString(j)));
						}else if(nameArry.getString(j).equals("endCategory")){
							c.setEndCategory(obj.getBoolean(nameArry.getString(j)));
						}
					}
					catList.add(c);
				} catch (JSONException e) {
					// A bad element is logged and left out of catList; the elements after it are
					// still parsed.
					e.printStackTrace();
				}
			}
			this.category.setCatList(catList);
		}
	}
	
	public Category getCategory(){
		return this.category;
	}

}
