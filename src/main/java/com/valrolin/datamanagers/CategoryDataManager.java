/*
 * Requests the categories under a given parent from the server and caches the Category from the
 * latest reply in a single shared manager. getCategories builds a request from the shared
 * ApplicationUser's visit id and domain URL and hands it to the inherited sendDataRequest. The
 * reply arrives in responseRecievedFromWeb, which stores it before passing the response on to the
 * base class.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.beans.Category;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.CategoryRequest;
import com.valrolin.response.CategoryResponse;

public class CategoryDataManager extends DatamanagerBase {

	private static CategoryDataManager instance;
	private Category category;

	public static CategoryDataManager getSharedInstance() {
		if (instance == null) {
			instance = new CategoryDataManager();
		}
		return instance;
	}

	public void getCategories(String parent) {
		CategoryRequest catRequest = new CategoryRequest();
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		catRequest.setVisitID(usr.getVisitId());
		ConnectionManager connection = new ConnectionManager();
		String url = usr.getDomainURL();
		connection.setBaseUrl(url);
		catRequest.setConnection(connection);
		catRequest.setParentCat(parent);
		sendDataRequest(catRequest);
	}

	@Override
	public void responseRecievedFromWeb(Object response) {
		CategoryResponse catResponse = (CategoryResponse) response;
		category = catResponse.getCategory();

		super.responseRecievedFromWeb(response);
	}

	/**
	 * Null until a reply has been handled; after that it holds the most recent one.
	 */
	public Category getCategory() {
		return category;
	}
}
