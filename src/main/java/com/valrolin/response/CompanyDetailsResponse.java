/*
 * Parses a company details JSON object into one CompanyDetails. Only on the success status does
 * processData walk the sections in a fixed order: additional locations, additional phones, then
 * scalar fields, headings, images, hours, description, logo flag and email. Last, it wraps the
 * location-to-phone pairing in a one-entry map inside a list. Locations and phones share one
 * addiLocs list, so location entries come before phone entries. Any exception sets the response
 * code to -1 and keeps whatever was filled before the failure.
 */
package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.beans.AdditionalLocations;
import com.valrolin.beans.AdditionalPhones;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.beans.CompanyImages;
import com.valrolin.common.Constants;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyDetailsResponse implements ResponseObject{

	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private CompanyDetails cmpDetails;
	/**
	 * Key is the per-location details list and value is the additional phones list. processData
	 * puts one entry, and either side is null when its section is absent.
	 */
	private HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>companyMap;
	/**
	 * Filled by both sections: location entries are built with the flag true, and phone entries
	 * with false.
	 */
	private ArrayList<AdditionalLocations> addiLocs;
		
	private ArrayList<AdditionalPhones>addiPhons;
	/**
	 * constructor
	 * @param response json response
	 * @param statusCode status code
	 * @param message msg
	 */
	public CompanyDetailsResponse(String response,int statusCode,String message){
		// The holders are created before the status check, so on a failed status getCmpDetails
		// still returns an empty, non-null object.
		this.cmpDetails=new CompanyDetails();
		this.companyMap=new HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>();
		this.addiLocs=new ArrayList<AdditionalLocations>();
		
		this.addiPhons=new ArrayList<AdditionalPhones>();
		this.responseCode=statusCode;
		this.responsemsg=message;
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
		String add="";
		ArrayList<AdditionalPhones>addP=null;
		ArrayList<CompanyDetails>cmpDetailsList=null;
		ArrayList<HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>> temp=new ArrayList<HashMap<ArrayList<CompanyDetails>,ArrayList<AdditionalPhones>>>();
		try{
			if(jsonResponse!=null){
				if(jsonResponse.has("additionalLocations")&&!jsonResponse.isNull("additionalLocations")){
					JSONArray addArry=jsonResponse.getJSONArray("additionalLocations");
					cmpDetailsList=new ArrayList<CompanyDetails>();
					for(int i=0;i<addArry.length();i++){
					  	JSONObject addObj=addArry.getJSONObject(i);
						// The first location fills the top-level cmpDetails itself, so its
						// address, coordinates and phone become the company's main values. Each
						// later location gets its own object.
						CompanyDetails cd=i==0?this.cmpDetails:new CompanyDetails();
						AdditionalLocations loc=new AdditionalLocations(true);
						// Worked example: address "1 Main St", city "Springfield", state "IL" and
						// zip "62701" build "1 Main St<br>Springfield IL, 62701". Each step
						// re-sets the address on both cd and loc.
						if(addObj.has("address")&&!addObj.isNull("address")&&!addObj.getString("address").trim().equals("")){
							add=addObj.getString("address");
							loc.setAddress(add);
							cd.setAddress(add);
	  							}
							if(addObj.has("city")&&!addObj.isNull("city")&&!addObj.getString("city").trim().equals("")){
								add+="<br>"+addObj.getString("city");
								cd.setAddress(add);
								loc.setAddress(add);
							}
							if(addObj.has("state")&&!addObj.isNull("state")&&!addObj.getString("state").trim().equals("")){
								add+=" "+addObj.getString("state");
								cd.setAddress(add);
								loc.setAddress(add);
							}
							if(addObj.has("zip")&&!addObj.isNull("zip")&&!addObj.getString("zip").trim().equals("")){
								add+= ", "+addObj.getString("zip");
								cd.setAddress(add);
								loc.setAddress(add);
							}
							// Coordinates are set only when the key is present, not JSON null and
							// not an empty string.
							if(addObj.has("latitude")&&!addObj.isNull("latitude")&&!addObj.getString("latitude").equals("")){
								cd.setLat(addObj.getDouble("latitude"));
								loc.setLat(addObj.getDouble("latitude"));
							}
							if(addObj.has("longitude")&&!addObj.isNull("longitude")&&!addObj.getString("longitude").equals("")){
								cd.setLon(addObj.getDouble("longitude"));
								loc.setLon(addObj.getDouble("longitude"));
							}
							if(addObj.has("phone")&&!addObj.isNull("phone")){
								cd.setPhn(addObj.getString("phone"));
								loc.setPhn(addObj.getString("phone"));
							}	
							this.addiLocs.add(loc);
							cmpDetailsList.add(cd);
					}
					// This is set after the loop, once every location is in addiLocs; the phone
					// section below adds to the same list.
					this.cmpDetails.setAddiLoc(this.addiLocs);
					this.cmpDetails.setCmpDetailsList(cmpDetailsList);
				}
				if(jsonResponse.has("additionalPhones")&&!jsonResponse.isNull("additionalPhones")){
					JSONArray phnArry=jsonResponse.getJSONArray("additionalPhones");
					addP=new ArrayList<AdditionalPhones>();
					for(int i=0;i<phnArry.length();i++){
						AdditionalPhones additional=new AdditionalPhones();
						JSONObject addPhnObj=phnArry.getJSONObject(i);
						JSONArray addPhnArry=addPhnObj.names();
						// Each phone also becomes an entry flagged false whose phone slot holds
						// the number and whose address slot holds the phone description.
						AdditionalLocations phnLoc=new AdditionalLocations(false);
						for(int x=0;x<addPhnArry.length();x++){
							if(addPhnArry.getString(x).equals("phone")){
								additional.setPhone(addPhnObj.getString(addPhnArry.getString(x)));
								phnLoc.setPhn(addPhnObj.getString(addPhnArry.getString(x)));
							}else if(addPhnArry.getString(x).equals("phoneDescription")){
								additional.setPhoneDesc(addPhnObj.getString(addPhnArry.getString(x)));
								phnLoc.setAddress(addPhnObj.getString(addPhnArry.getString(x)));
							}
						}
						this.addiLocs.add(phnLoc);
						addP.add(additional);
						// These calls run for every phone with the same list objects;
						// setAddPhn(true) is reached only when the array has at least one element.
						this.cmpDetails.setAddiLoc(addiLocs);
						this.cmpDetails.setAddiPhns(addP);
						this.cmpDetails.setAddPhn(true);
 
					}
				}
				// Unlike most sections, companyID is read without a null check; a JSON null makes
				// getInt throw, and the catch then sets the response code to -1.
				if(jsonResponse.has("companyID")){
					this.cmpDetails.setCmp_id(jsonResponse.getInt("companyID"));
				}
				if(jsonResponse.has("companyName")){
					this.cmpDetails.setCmp_name(jsonResponse.getString("companyName"));
				}
				if(jsonResponse.has("webSite")&&!jsonResponse.isNull("webSite")){
					this.cmpDetails.setWebsite(jsonResponse.getString("webSite"));
				}
				// Each heading's headingName overwrites the one before it, so only the last
				// heading in the array is kept.
				if(jsonResponse.has("headings")){
					JSONArray headinArry=jsonResponse.getJSONArray("headings");
					for(int i=0;i<headinArry.length();i++){
						JSONObject headingObj=headinArry.getJSONObject(i);
						JSONArray nameArry=headingObj.names();
						for(int x=0;x<nameArry.length();x++){
							if(nameArry.getString(x).equals("headingName")){
								this.cmpDetails.setHeadingName(headingObj.getString(nameArry.getString(x)));
							}
						}
					}
				}
				if(jsonResponse.has("companyImages")){
					JSONArray cmpImgsArry=jsonResponse.getJSONArray("companyImages");
					ArrayList<CompanyImages>cmpList=new ArrayList<CompanyImages>();
					for(int i=0;i<cmpImgsArry.length();i++){
						JSONObject cmpImgObj=cmpImgsArry.getJSONObject(i);
						JSONArray cmpImgArry=cmpImgObj.names();
						CompanyImages companyImages=new CompanyImages();
						for(int x=0;x<cmpImgArry.length();x++){
							if(cmpImgArry.getString(x).equals("artID")){
								// artID is parsed with Integer.parseInt; a non-numeric value
								// throws, and the outer catch sets response code -1.
								companyImages.setArtId(Integer.parseInt(cmpImgObj.getString(cmpImgArry.getString(x))));
							}
						}
						cmpList.add(companyImages);
					}
					this.cmpDetails.setCmpImagesList(cmpList);
				}
				if(jsonResponse.has("hours")){
					this.cmpDetails.setHours(jsonResponse.getString("hours"));
				}
				if(jsonResponse.has("description")){
					this.cmpDetails.setDescription(jsonResponse.getString("description"));
				}
				if(jsonResponse.has("companyLogo")){
					this.cmpDetails.setCompanyLogoAvailable(jsonResponse.getBoolean("companyLogo"));
					
				}
				if(jsonResponse.has("email")){
					this.cmpDetails.setEmail(jsonResponse.getString("email"));
				}
                 	
				// This runs even when both list sections were absent, which puts one entry whose
				// key and value are both null.
				this.companyMap.put(cmpDetailsList, addP);
				temp.add(companyMap);
				this.cmpDetails.setCmpPhn(temp);
		  
			}
			
		}catch(Exception e){
			// Any failure ends up here, including a JSONException from a wrong type or a missing
			// nested key. Fields set before the failure are kept.
			this.responseCode=-1;
		}
	}
	public CompanyDetails getCmpDetails() {
		return this.cmpDetails;
	}
}
