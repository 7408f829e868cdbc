/*
 * Performs the HTTP POST for a request and hands the outcome to a subclass. sendHTTPRequest takes
 * the body from the request's parameter string, posts it, reads the reply through
 * SharedMethods.readFullResponse, and then calls the abstract handleResponse with whatever body,
 * status code and message it obtained. Callers are expected to run sendHTTPRequest on a background
 * thread, as ConnectionManager does.
 */
package com.valrolin.connectionservice;

import com.valrolin.common.SharedMethods;
import com.valrolin.request.CategoryRequest;
import com.valrolin.request.CompanyLogRequest;
import com.valrolin.request.CompanyRequest;
import com.valrolin.request.DashBoardSearchRequest;
import com.valrolin.request.SearchRequest;
import com.valrolin.request.SiteConfigurationRequest;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.Date;

public abstract class DesignWizardConnection extends ConnectionManagerBase implements
		Runnable {

	/**
	 * Prefix of every request URL; ConnectionManager.sendRequest appends the request's own string
	 * to it.
	 */
	protected String baseUrl;
	
	@Override
	public void run()
	{
		// intentionally empty; requests are sent on their own threads
	}

	public abstract void handleResponse(String strResponse, Object reqObj, int code, String msg);
	 

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	    /**
	     * Exceptions are logged rather than thrown, and handleResponse runs afterwards either way;
	     * if a failure happens before the status is read, code stays -1 and msg and strResponse
	     * stay null.
	     */
	    public void sendHTTPRequest(String urlStr,Object reqObj)
	    {
	    	String msg = null;
	    	String strResponse = null;
	    	String objString = null;
	    	int code = -1;
	    	long start = new Date().getTime();
	    	long diff = 0;
	        String[] response=new String[1];
	        response[0]="";
	        StringBuilder sb=new StringBuilder();
	        PrintWriter out;
	        HttpURLConnection transData= null;
	        try 
	        {
	        	URL page=new URL(urlStr.trim());
	        	SharedMethods.logError("URL : "+urlStr);
	            // A request type not listed here leaves objString null, so the POST goes out with
	            // an empty body.
	            if(reqObj instanceof SearchRequest)
	            {
	            	objString=((SearchRequest)reqObj).buildParaString();
	            }
	            else if(reqObj instanceof CompanyRequest)
	            {
	            	objString=((CompanyRequest)reqObj).buildParaString();
	            }
	            else if(reqObj instanceof DashBoardSearchRequest)
	            {
	            	objString=((DashBoardSearchRequest)reqObj).buildParaString();
	            }
	            else if(reqObj instanceof SiteConfigurationRequest)
	            {
	            	objString=((SiteConfigurationRequest)reqObj).buildParaString();
	            }
	            else if(reqObj instanceof CompanyLogRequest)
	            {
	            	objString=((CompanyLogRequest)reqObj).buildParaString();
	            }
	            else if(reqObj instanceof CategoryRequest)
	            	{ objString=((CategoryRequest)reqObj).buildParaString();
	           
	            	}

				transData = (HttpURLConnection) page.openConnection();
				transData.addRequestProperty("Content-Encoding", "gzip");
	            // A failure while writing the body is only printed; execution still goes on to
	            // read the response.
	            try {
	           	 	transData.setDoOutput(true);
	           	 	transData.setRequestMethod("POST");
					out = new PrintWriter(transData.getOutputStream());
					if(objString!=null){
		            	 out.print(objString);
		             }
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}	  
	            
	            // getResponseCode sends the request and waits for the status line, so the body has
	            // to be written before this point.
	            code = transData.getResponseCode();
	            msg = transData.getResponseMessage();

	            transData.connect();
	            
	            byte[] responseGzip = SharedMethods.readFullResponse(transData);
	            // If readFullResponse returned null this constructor throws and the catch below
	            // logs it, leaving strResponse null; bytes are decoded with the platform default
	            // charset.
	            strResponse = new String(responseGzip);
	            SharedMethods.logError("GZIP : "+strResponse);
	 
	            
	    
	            if (transData != null)
	                transData.disconnect();
	            response[0] = strResponse.trim();
	        }
	        catch (SocketException e) 
	        {
	            SharedMethods.logException(e,getClass());
	        }
	        
	        catch (Exception e) 
	        {
	            SharedMethods.logException(e,getClass());
	        }
	        handleResponse(strResponse,reqObj,code, msg);
	    }



}
