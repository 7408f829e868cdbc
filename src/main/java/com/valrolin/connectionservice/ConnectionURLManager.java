/*
 * Holds one process-wide base URL in a static field; loadDefURLs copies the default URL from the
 * AppSettingsManager singleton into it, replacing any earlier value.
 */
package com.valrolin.connectionservice;

import com.valrolin.settings.AppSettingsManager;

public class ConnectionURLManager {
	private  static String designWizardbaseURL;

	
	public static String getDesignWizardbaseURL() {
		return designWizardbaseURL;
	}

	public static void setDesignWizardbaseURL(String designWizardbaseURL) {
		ConnectionURLManager.designWizardbaseURL = designWizardbaseURL;
	}

	public static void loadDefURLs() {
		ConnectionURLManager
				.setDesignWizardbaseURL(AppSettingsManager.getSharedInstance()
						.getDefaulrURL());

	}
}
