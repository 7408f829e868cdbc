/*
 * Creates one shared instance on first use and reads assets/settings.properties into a Properties
 * object; getDefaulrURL returns null until loadSettings has run, or when the file lacks the key.
 */
package com.valrolin.settings;

import android.content.Context;

import com.valrolin.common.SharedMethods;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/****** Holds the settings shipped with the application (assets/settings.properties) ******/
public class AppSettingsManager {

	private static AppSettingsManager instance;
	
	private Properties settings = new Properties();

	public static AppSettingsManager getSharedInstance() {
		if (instance == null) {
			instance = new AppSettingsManager();
		}
		return instance;
	}

	public void loadSettings(Context ctx) {
		try {
			InputStream in = ctx.getAssets().open("settings.properties");
			settings.load(in);
			in.close();
		} catch (IOException e) {
			// A missing or unreadable file is only logged, leaving the settings empty.
			SharedMethods.logException(e, getClass());
		}
	}

	public String getDefaulrURL() {
		return settings.getProperty("defaultURL");
	}
}
