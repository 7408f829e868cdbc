/*
 * Sends requests on background threads and routes each raw reply to the data manager for its
 * request type. sendRequest builds the URL from the inherited baseUrl plus the request's own
 * string, then a new thread runs the inherited sendHTTPRequest, which calls handleResponse back on
 * that same thread. handleResponse wraps the body, status code and message in the matching
 * response type and passes it to that type's singleton receiver.
 */
package com.valrolin.connectionservice;

import com.valrolin.common.SharedMethods;
import com.valrolin.core.RequestObject;
import com.valrolin.core.ResponseObject;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.datamanagers.PeopleSearchDataManager;
import com.valrolin.datamanagers.SearchDataManager;
import com.valrolin.datamanagers.SiteConfigDataManager;
import com.valrolin.interfaces.ValroLinResponseReceiver;
import com.valrolin.request.CategoryRequest;
import com.valrolin.request.CompanyRequest;
import com.valrolin.request.DashBoardSearchRequest;
import com.valrolin.request.SearchRequest;
import com.valrolin.request.SiteConfigurationRequest;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.CompanyDetailsResponse;
import com.valrolin.response.DashBoardSearchResponse;
import com.valrolin.response.SIteConfigurationResponse;
import com.valrolin.response.SearchResponse;

public class ConnectionManager extends DesignWizardConnection implements Runnable {
	
	@Override
	public void handleResponse(String strResponse, Object reqObj, int code, String msg)
	{
		ResponseObject responseObj=null;
		ValroLinResponseReceiver responseReceiver=null;
		
		// Only the five request types below are routed; any other type, CompanyLogRequest
		// included, gets no callback.
		if(reqObj instanceof SiteConfigurationRequest)
		{
			responseObj=new SIteConfigurationResponse(strResponse, code, msg);
			responseReceiver=SiteConfigDataManager.getSharedInstance();
		}
		else if(reqObj instanceof SearchRequest)
		{
			responseObj=new SearchResponse(strResponse, code, msg);
			responseReceiver=SearchDataManager.getSharedInstance();
		}
		else if(reqObj instanceof CompanyRequest)
		{
			responseObj=new CompanyDetailsResponse(strResponse, code, msg);
			responseReceiver=CompanyDetailsDataManager.getSharedInstance();
		}
		else if(reqObj instanceof DashBoardSearchRequest)
		
			{
			 responseObj = new DashBoardSearchResponse(strResponse, code, msg); 
			 responseReceiver=PeopleSearchDataManager.getSharedInstance();
			 }
		else if(reqObj instanceof CategoryRequest)
		{
			responseObj=new CategoryResponse(strResponse, code, msg);
			responseReceiver=CategoryDataManager.getSharedInstance();
		}
		
		// Reached even when the HTTP call failed, in which case strResponse may be null and code
		// -1.
		if(responseReceiver!=null && responseObj!=null)
		{
			responseReceiver.responseRecievedFromWeb(responseObj);			
		}
	}


	@Override
	public synchronized void sendRequest(Object request)
	{		
		if(request instanceof RequestObject)
		{
			String finalUrl=baseUrl+((RequestObject)request).buildMIXString();

			Thread thread = new Thread()
			{
				@Override
				public void run()
				{
					SharedMethods.logError("sendRequest ");
					sendHTTPRequest(finalUrl, request);
				}

			};
			thread.start();
		}
	}
}
