/*
 * Requests the details of one company by id and keeps the parsed CompanyDetails from the reply in
 * a single shared manager. getCmpDetails fills a request from the id and the shared
 * ApplicationUser's visit id, points a new ConnectionManager at the user's domain URL and hands
 * the request to sendDataRequest. responseRecievedFromWeb casts the reply, caches its details,
 * then calls the base handler.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.CompanyRequest;
import com.valrolin.response.CompanyDetailsResponse;

public class CompanyDetailsDataManager extends DatamanagerBase {

	private static CompanyDetailsDataManager instance;
	private CompanyDetails cmpDetals;

	public static CompanyDetailsDataManager getSharedInstance() {
		if (instance == null) {
			instance = new CompanyDetailsDataManager();
		}
		return instance;
	}

	public void getCmpDetails(int companyId) {
		CompanyRequest cmpRequest = new CompanyRequest();
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		cmpRequest.setCompanyId(companyId);
		cmpRequest.setVisitID(usr.getVisitId());
		ConnectionManager connection = new ConnectionManager();
		String url = usr.getDomainURL();
		connection.setBaseUrl(url);
		cmpRequest.setConnection(connection);
		sendDataRequest(cmpRequest);
	}

	@Override
	public void responseRecievedFromWeb(Object response) {
		// A reply that is not a CompanyDetailsResponse throws ClassCastException here, before
		// anything is cached.
		CompanyDetailsResponse res = (CompanyDetailsResponse) response;
		cmpDetals = res.getCmpDetails();
		super.responseRecievedFromWeb(response);
	}

	public CompanyDetails getCmpDetals() {
		return cmpDetals;
	}
}
