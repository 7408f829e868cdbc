/*
 * Fetches the site configuration for the device model and caches the resulting SiteUser, but only
 * from successful replies. Unlike the other managers, it ignores the shared user's domain URL and
 * visit id: the base URL is passed in, and the request carries only the device name as its model.
 */
package com.valrolin.datamanagers;

import com.valrolin.base.DatamanagerBase;
import com.valrolin.beans.SiteUser;
import com.valrolin.common.Constants;
import com.valrolin.connectionservice.ConnectionManager;
import com.valrolin.connectionservice.ConnectionURLManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.request.SiteConfigurationRequest;
import com.valrolin.response.SIteConfigurationResponse;

public class SiteConfigDataManager extends DatamanagerBase {
    private static SiteConfigDataManager instance;
    private SiteUser siteUsr;

    public static SiteConfigDataManager getSharedInstance() {
        if (instance == null) {
            instance = new SiteConfigDataManager();
        }
        return instance;
    }

    public void getSiteConfigurations(String url) {
        SiteConfigurationRequest configRequest = new SiteConfigurationRequest();
        ApplicationUser usr = ApplicationUser.getSharedInstance();
        configRequest.setModel(usr.getDeviceName());
        ConnectionManager connection = new ConnectionManager();
        // A null url falls back to ConnectionURLManager.getDesignWizardbaseURL(); any other value
        // is used as given.
        String baseUrl = url == null ? ConnectionURLManager
                .getDesignWizardbaseURL() : url;
        connection.setBaseUrl(baseUrl);
        configRequest.setConnection(connection);
        sendDataRequest(configRequest);
    }

    @Override
    public void responseRecievedFromWeb(Object response) {
        SIteConfigurationResponse res = (SIteConfigurationResponse) response;
        // On any other response code the previous SiteUser stays in place (null if no reply has
        // succeeded yet), and the base handler still runs.
        if (res.getResponseCode() == Constants.CONNECTION_SUCCESS) {
            siteUsr = res.getUsr();
        }
        super.responseRecievedFromWeb(response);
    }

    public SiteUser getSiteUsr() {
        return siteUsr;
    }
}
