package com.valrolin.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.common.SharedMethods;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.shared.DataSerializer;

/**
 * Base for every screen. Subclasses supply initializeUI and refreshUI; onCreate applies the site
 * colours to the header before calling initializeUI.
 */
public abstract class BaseActivity extends Activity {
	
	/**
	 * Shared instance application user
	 */
	protected ApplicationUser appState; 
	
	/**
	 * Declare all the local variables which you are going to use
	 *  to show progress indicator
	 */
	private ProgressDialog dialog;
	
	/**
	 * Handler created on the UI thread, used to post work back to it
	 */
	protected Handler uiUpdateHandler;
	
	/**
	 * Object to store data coming from the web server
	 * for current screen
	 */
	protected Object response;
	
	/**
	 * Title of the screen
	 */
	protected TextView titleName;
	
	/**
	 * Shared application user instance that receives the restored values
	 */
	protected ApplicationUser tempUsr;
	
	
	
	/**
	 * Header title
	 */
	protected LinearLayout title;
	
	/**
	 * Order matters: the custom title is requested, the user state is resolved (restored if
	 * needed), the header is coloured, the handler is created, and only then does initializeUI
	 * run, so subclasses see a coloured header and a ready handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set the custom title bar
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dwcustomtitle);
		
		// get the instance of shared data
		appState = ApplicationUser.getSharedInstance();
		// On re-creation the parcelled copy replaces appState, and its values are then copied onto
		// the shared instance.
		if(savedInstanceState != null)
		{
			// This key must match the one written in onSaveInstanceState and read in
			// onRestoreInstanceState.
			appState = savedInstanceState.getParcelable("ValroLin");
			SharedMethods.logError("Loadeed : " + appState.getSiteColor());
			
			DataSerializer.setContext(this);
			
			// tempUsr is set only on this restore path; after a fresh start it stays null.
			tempUsr = ApplicationUser.getSharedInstance();
            setrestoreValues();
		}
		
		if(tempUsr == null)
		{
			SharedMethods.logError("Temp NULL: ");
		}
		else{
			SharedMethods.logError("Temp NOT NULL: " + tempUsr.getMiddleColor());
		}
		
		title = (LinearLayout)findViewById(R.id.headertitle);
		
		String siteColor = appState.getSiteColor();
		// Colour strings are parsed only when non-empty and the view exists. Color.parseColor
		// takes forms such as "#FF0000" (opaque red) and throws IllegalArgumentException for a
		// string it does not recognise.
		if(siteColor != null && siteColor.length() != 0 && title != null)
		{
			title.setBackgroundColor(Color.parseColor(siteColor));
		}
		 
		titleName = (TextView) findViewById(R.id.uname);
		
		String fontColor = appState.getFontColor();
		if(fontColor != null && fontColor.length() != 0 && titleName != null)
		{
			titleName.setTextColor(Color.parseColor(fontColor));
		}
		
		/**
		 * Initialise the UI update handler with the main thread
		 */
		uiUpdateHandler = new Handler();
		
		// Initialize the UI 
		initializeUI();
		
	}
	
	/**
	 * Copies the values restored from the saved state onto the
	 * shared application user instance
	 */
 private void setrestoreValues()
 {
    // Requires tempUsr to be non-null. Only the fields listed here are copied onto the shared
    // instance.
    tempUsr.setAdvertisementCmpId(appState.getAdvertisementCmpId());
    tempUsr.setDeviceName(appState.getDeviceName());
    tempUsr.setDomainSaved(appState.isDomainSaved());
    tempUsr.setDomainURL(appState.getDomainURL());
    tempUsr.setFontColor(appState.getFontColor());
    tempUsr.setHeading_lbls(appState.getHeading_lbls());
    tempUsr.setHomeMaxColor(appState.getHomeMaxColor());
    tempUsr.setHomeMiddleColor(appState.getHomeMiddleColor());
    tempUsr.setHomeMinColor(appState.getHomeMinColor());
    tempUsr.setMaxColor(appState.getMaxColor());
    tempUsr.setMiddleColor(appState.getMiddleColor());
    tempUsr.setMinColor(appState.getMinColor());
    tempUsr.setPanelColor(appState.getPanelColor());
    tempUsr.setSecondaryFontColor(appState.getSecondaryFontColor());
    tempUsr.setSecondarySiteColor(appState.getSecondarySiteColor());
    tempUsr.setSiteColor(appState.getSiteColor());
    tempUsr.setSiteLable(appState.getSiteLable());
    tempUsr.setUrlImagename(appState.getUrlImagename());
    tempUsr.setVisitId(appState.getVisitId());
    tempUsr.setSubDomains(appState.getSubDomains());
    tempUsr.setAdWidth(appState.getAdWidth());
    tempUsr.setAdHeight(appState.getAdHeight());
    tempUsr.setScreenWidth(appState.getScreenWidth());
    tempUsr.setScreenHeight(appState.getScreenHeight());
 }
 
	/**
	 * This gives the facility to all the derived classes to call UI thread
	 */
	protected void refreshViewInTheUIThread()
	{
		// declare a runnable to call UI thread
		uiUpdateHandler.post(new Runnable() {
			// uiUpdateHandler is bound to the thread that ran onCreate, so refreshUI runs there
			// whichever thread called refreshViewInTheUIThread.
			public void run() {
				// Call derived classes method
				// This will be in the UI thread
				refreshUI();
			}
		});
	}
	
	/**
	 * Class derived must implement this to refresh the UI in the main thread
	 */
	protected abstract void refreshUI();
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Initialize all the UI elements 
	 * Bind event handlers to on click
	 * display the content in the UI components
	 */
  protected abstract void initializeUI();
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids come from base Constants. DISMISS_DIALOG needs a prior SHOW_DIALOG, because it
		// dismisses the dialog built there, and it returns null.
		switch (id) {
			case Constants.SHOW_DIALOG:
				dialog = new ProgressDialog(this);
				dialog.setMessage(getResources().getString(R.string.PROGRESS_MSG));
				dialog.setTitle("");
				dialog.setIndeterminate(true);
				// The user cannot back out of the progress dialog; only the DISMISS_DIALOG path
				// closes it.
				dialog.setCancelable(false);
				return dialog;
			case Constants.DISMISS_DIALOG:
				dialog.dismiss();
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	  super.onSaveInstanceState(outState);
	  SharedMethods.logError("Application stored befored killed");
	  // The key matches the common Constants.PARCEBLE_KEY value; both reads of the bundle depend
	  // on it.
	  outState.putParcelable("ValroLin", appState);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
	  super.onRestoreInstanceState(savedInstanceState);
	  
	  SharedMethods.logError("Application Restored onRestoreInstanceState");
	 
	  // Android calls this after onCreate. appState is replaced again from the same bundle, but
	  // the header colours are not reapplied.
	  if (savedInstanceState != null)
	  {
	    // Restore values from saved state
	    appState = savedInstanceState.getParcelable("ValroLin");
	  }
	}
}
