/*
 * Runs a paged people search and caches the People from the latest reply in a single shared
 * manager. getPeopleList sets the search text, page index and visit id on a request, attaches a
 * new ConnectionManager aimed at the shared user's domain URL, and sends it.
 * responseRecievedFromWeb stores res.getPeople() and then hands the reply to the base class.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.beans.People;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.DashBoardSearchRequest;
import com.valrolin.response.DashBoardSearchResponse;

public class PeopleSearchDataManager extends DatamanagerBase {

	private static PeopleSearchDataManager instance;
	private People people;

	public static PeopleSearchDataManager getSharedInstance() {
		if (instance == null) {
			instance = new PeopleSearchDataManager();
		}
		return instance;
	}

	public void getPeopleList(String searchText, int pageIndex) {
		DashBoardSearchRequest request = new DashBoardSearchRequest();
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		request.setPageIndex(pageIndex);
		request.setSearchText(searchText);
		request.setVisitID(usr.getVisitId());
		ConnectionManager connection = new ConnectionManager();
		String url = usr.getDomainURL();
		connection.setBaseUrl(url);
		request.setConnection(connection);
		sendDataRequest(request);
	}

	@Override
	public void responseRecievedFromWeb(Object response) {
		DashBoardSearchResponse res = (DashBoardSearchResponse) response;
		people = res.getPeople();
		super.responseRecievedFromWeb(response);
	}

	/**
	 * Holds only the result of the most recent reply; a page fetched earlier is overwritten, not
	 * merged.
	 */
	public People getPeople() {
		return people;
	}
}
