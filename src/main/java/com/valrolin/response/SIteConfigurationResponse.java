package com.valrolin.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.valrolin.beans.SiteHeadings;
import com.valrolin.beans.SiteUser;
import com.valrolin.beans.SubDomains;
import com.valrolin.common.Constants;
import com.valrolin.common.MIXKeys;
import com.valrolin.core.ResponseObject;

import java.util.ArrayList;

public class SIteConfigurationResponse implements ResponseObject{

	private int responseCode=Constants.CONNECTION_SUCCESS;
	private String responsemsg="Connection Success";
	private SiteUser usr;
	
 	/**
 	 * The caller's code and message are kept as given. usr is always non-null, even when nothing
 	 * is parsed.
 	 */
 	public SIteConfigurationResponse(String response,int statusCode,String message){
		this.responseCode=statusCode;
		this.responsemsg=message;
		this.usr=new SiteUser();
		// Only a success code is parsed. Otherwise the user keeps its defaults.
		if(this.responseCode==Constants.CONNECTION_SUCCESS){
			JSONObject jsonResponse=null;
			try {
				jsonResponse = new JSONObject(response);
		
			} catch (JSONException e) {
				// On malformed JSON jsonResponse stays null, and processData then does nothing.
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
			// A single try covers every step. A throw from getJSONObject or getString skips all
			// later steps, while the fields set before it remain.
			try {
				// optInt and optString give 0 and an empty string for missing keys, so colours may
				// be empty and must be checked before parsing.
				usr.setVisitId(jsonResponse.optInt(MIXKeys.VISIT_ID));
				usr.setVisitorID(jsonResponse.optInt(MIXKeys.VISITOR_ID));
				usr.setSiteColor(jsonResponse.optString(MIXKeys.SITE_COLOR));
				usr.setFontColor(jsonResponse.optString(MIXKeys.FONT_COLOR));
				usr.setMinColor(jsonResponse.optString(MIXKeys.MIN_COLOR));
				usr.setMiddleColor(jsonResponse.optString(MIXKeys.MIDDLE_COLOR));
				usr.setMaxColor(jsonResponse.optString(MIXKeys.MAX_COLOR));
				usr.setSecondarySiteColor(jsonResponse.optString(MIXKeys.SECOND_SITE_COLOR));
				usr.setSecondaryFontColor(jsonResponse.optString(MIXKeys.SECOND_FONT_COLOR));
				usr.setPanelCOlor(jsonResponse.optString(MIXKeys.PANEL_COLOR));
				usr.setHomeMInCOlor(jsonResponse.optString(MIXKeys.HOME_MIN_COLOR));
				usr.setHomeMiddleColor(jsonResponse.optString(MIXKeys.HOME_MIDDLE_COLOR));
				usr.setHomeMaxColor(jsonResponse.optString(MIXKeys.HOME_MAX_COLOR));
				
				ArrayList<SiteHeadings> headings=new ArrayList<SiteHeadings>();
				JSONArray headingArry=jsonResponse.optJSONArray(MIXKeys.SITE_HEADING);
				// A missing array counts as zero headings.
				for(int i=0;headingArry!=null&&i<headingArry.length();i++){
					JSONObject obj=headingArry.getJSONObject(i);
					SiteHeadings h=new SiteHeadings();
					h.setLabel(obj.optString(MIXKeys.BTN_LBL));
					h.setSearchText(obj.optString(MIXKeys.SEARCH_TEXT));
					h.setImageName(obj.optString(MIXKeys.HEADING_IMG));
					headings.add(h);
				}
				usr.setSiteHeadings(headings);
				
				// has() alone would pass a JSON null, and getJSONObject would then throw.
				if(jsonResponse.has(MIXKeys.HOME_SCREEN_AD)&&!jsonResponse.isNull(MIXKeys.HOME_SCREEN_AD)){
					JSONObject ad=jsonResponse.getJSONObject(MIXKeys.HOME_SCREEN_AD);
					// getString throws when the file name is missing, which skips the site list
					// below.
					usr.setImageName(ad.getString(MIXKeys.FILE_NAME));
					usr.setCmpId(ad.optInt(MIXKeys.CMP_ID));
				}
				
				ArrayList<SubDomains> domains=new ArrayList<SubDomains>();
				JSONArray siteArry=jsonResponse.optJSONArray(MIXKeys.ADD_SITE_LIST);
				for(int i=0;siteArry!=null&&i<siteArry.length();i++){
					JSONObject obj=siteArry.getJSONObject(i);
					SubDomains d=new SubDomains();
					d.setLbl(obj.optString(MIXKeys.SITE_LBL));
					d.setUrl(obj.optString(MIXKeys.SITE_DOMAIN));
					domains.add(d);
				}
				usr.setSubDomains(domains);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public SiteUser getUsr(){
		return this.usr;
	}

}
