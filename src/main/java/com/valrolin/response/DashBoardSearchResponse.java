/*
 * Parses a paged people search reply into one People holder. rowCount becomes the total result
 * count. Each whiteResultList entry becomes a People in a flat list, followed straight after by
 * one People for each of its additional listings. Parsing runs only on the success status and
 * walks the object's own keys, so the two known keys may come in any order. Every
 * additional-listing entry is marked as additional, and the last one for each parent is flagged,
 * so the end of each group can be found in the flat list.
 */
package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.beans.People;
import com.valrolin.common.Constants;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;

public class DashBoardSearchResponse implements ResponseObject{
	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private People people;
	/**
	 * Collects main and additional entries in display order; it is handed to people only after the
	 * whole whiteResultList has been read.
	 */
	private ArrayList<People> pplList;
 	public DashBoardSearchResponse(String response,int statusCode,String message){
		this.people=new People();
		this.responseCode=statusCode;
		this.responsemsg=message;
		this.pplList=new ArrayList<People>();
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
			JSONArray rsltArry=jsonResponse.names();
			for(int i=0;i<rsltArry.length();i++){
				try{
					if(rsltArry.getString(i).equals("rowCount")){
						people.setTotResult(jsonResponse.getInt(rsltArry.getString(i)));
					}else if(rsltArry.getString(i).equals("whiteResultList")){
						JSONArray whiteList=jsonResponse.getJSONArray(rsltArry.getString(i));
						for(int j=0;j<whiteList.length();j++){
							JSONObject whiteObj=whiteList.getJSONObject(j);
							People p=new People();
							// Reset for each main entry. Example: address "5 Oak Rd", city
							// "Dover", state "DE" and zip "19901" build "5 Oak Rd<br>Dover DE,
							// 19901".
							String add="";
							if(whiteObj.has("address")&&!whiteObj.isNull("address")){
								add=whiteObj.getString("address")+"<br>";	
								p.setAddress(add);
							}if(whiteObj.has("city")&&!whiteObj.isNull("city")){
								add+=whiteObj.getString("city");	
								p.setAddress(add);
							}if(whiteObj.has("state")&&!whiteObj.isNull("state")){
								add+=" "+whiteObj.getString("state");	
								p.setAddress(add);
							}if(whiteObj.has("zip")&&!whiteObj.isNull("zip")){
								add+=", "+whiteObj.getString("zip");	
								p.setAddress(add);
							}if(whiteObj.has("company")&&!whiteObj.isNull("company")){		
								p.setCompany(whiteObj.getString("company"));
							}if(whiteObj.has("phone")&&!whiteObj.isNull("phone")){
								p.setPhone(whiteObj.getString("phone"));
							}if(whiteObj.has("additionalListings")&&!whiteObj.isNull("additionalListings")){
									JSONArray additionalArry=whiteObj.getJSONArray("additionalListings");
									if(additionalArry.length()>0){
										p.setAdditionalAvailable(true);	
									}
							}
							pplList.add(p);
							// The same array is read again after the main entry is added, so its
							// additional listings come right after it in pplList.
							if(whiteObj.has("additionalListings")&&!whiteObj.isNull("additionalListings")){
								JSONArray additionalArry=whiteObj.getJSONArray("additionalListings");
								
								String addres=new String();
								for(int z=0;z<additionalArry.length();z++){
									JSONObject obj=additionalArry.getJSONObject(z);
									
									People addP=new People();
									// Flags the final additional listing of this entry; for
									// example, with three listings only z == 2 is marked last.
									if(z==additionalArry.length()-1){
										addP.setLast(true);
									}
									addP.setAdditionalAvailable(true);	
									
									if(obj.has("company")&&!obj.isNull("company")){
										addP.setCompany(obj.getString("company"));	
									}if(obj.has("address")&&!obj.isNull("address")){
										// Additional listings put a "<br>" after the city and no
										// space before the state. Example: "2 Elm St", "Dover",
										// "DE", "19901" build "2 Elm St<br>Dover<br>DE, 19901".
										addres=obj.getString("address")+"<br>";	
										addP.setAddress(addres);	
									}if(obj.has("city")&&!obj.isNull("city")){
										addres+=obj.getString("city")+"<br>";
										addP.setAddress(addres);	
									}if(obj.has("state")&&!obj.isNull("state")){
										addres+=obj.getString("state");	
										addP.setAddress(addres);	
									}if(obj.has("zip")&&!obj.isNull("zip")){
										addres+=", "+obj.getString("zip");	
										addP.setAddress(addres);	
									}if(obj.has("phone")&&!obj.isNull("phone")){
										addP.setPhone(obj.getString("phone"));	
									}pplList.add(addP);	
								}
							}
						}								
						// This is reached only if the whole whiteResultList parsed, and only then
						// does people get the list.
						people.setpList(pplList);
					}
				}catch(JSONException e){
					// A failure on one key is logged and the loop goes on with the next key. A
					// failure inside whiteResultList drops the rest of that list and skips
					// setpList, though earlier entries stay in pplList.
					e.printStackTrace();
				}
			}
			
		}
	}
	public People getPeople() {
		return this.people;
	}

}
