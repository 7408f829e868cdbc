/*
 * Sends a log entry, made of a search text and a string of company ids, to the server through a
 * single shared manager. Nothing from the reply is kept: responseRecievedFromWeb only passes it on
 * to the base class.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.CompanyLogRequest;

public class CompanyLogDataManager extends DatamanagerBase {
	private static CompanyLogDataManager instance;

	public static CompanyLogDataManager getSharedInstance() {
		if (instance == null) {
			instance = new CompanyLogDataManager();
		}
		return instance;
	}

	public void sendLogDetails(String searchTxt, String ids) {
		CompanyLogRequest logRequest = new CompanyLogRequest();
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		logRequest.setText(searchTxt);
		// A new ConnectionManager is made for each call and aimed at the shared user's domain URL.
		ConnectionManager connection = new ConnectionManager();
		String url = usr.getDomainURL();
		connection.setBaseUrl(url);
		logRequest.setConnection(connection);
		logRequest.setVisitID(usr.getVisitId());
		logRequest.setCmpIds(ids);
		sendDataRequest(logRequest);
	}

	@Override
	public void responseRecievedFromWeb(Object response) {

		super.responseRecievedFromWeb(response);
	}
}
