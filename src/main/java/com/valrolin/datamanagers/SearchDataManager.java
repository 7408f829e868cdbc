/*
 * Sends a company search for a text and caches the Company from the latest reply in a single
 * shared manager. sendSearchRequest builds a SearchRequest from the text and the shared
 * ApplicationUser, aims a new ConnectionManager at the user's domain URL, and sends it.
 * responseRecievedFromWeb stores the company before calling the base handler.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.beans.Company;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.SearchRequest;
import com.valrolin.response.SearchResponse;

public class SearchDataManager extends DatamanagerBase {

    private static SearchDataManager instance;
    private Company company;

    public static SearchDataManager getSharedInstance() {
        if (null == instance) {
            instance = new SearchDataManager();
        }
        return instance;
    }

    public void sendSearchRequest(String searchText) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setSearchText(searchText);
        ApplicationUser usr = ApplicationUser.getSharedInstance();
        searchRequest.setVisitorID(usr.getVisitId());
        ConnectionManager connection = new ConnectionManager();
        String url = usr.getDomainURL();
        connection.setBaseUrl(url);
        searchRequest.setConnection(connection);
        sendDataRequest(searchRequest);

    }

    @Override
    public void responseRecievedFromWeb(Object response) {
        SearchResponse res = (SearchResponse) response;
        // The company is cached before the base handler runs, so getCompany already returns this
        // reply's company to anything that handler reaches.
        company = res.getCompany();
        super.responseRecievedFromWeb(response);
    }

    public Company getCompany() {
        return company;
    }
}
