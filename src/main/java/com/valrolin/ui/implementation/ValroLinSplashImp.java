/*
 * Startup screen that shows a full-screen splash image while a background thread loads saved
 * settings and requests the site configuration. onCreate records the device model and screen size
 * in the app state, registers for SiteConfigDataManager responses and starts run on a new thread.
 * The response comes back through responseRecievedFromDesignWizard. refreshUI then hides the
 * splash, records the ad area size, and either opens the dashboard or shows an error dialog that
 * closes this screen.
 */
package com.valrolin.ui.implementation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belnoto.ui.R;
import com.valrolin.base.BaseActivity;
import com.valrolin.base.DatamanagerBase;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.connectionservice.ConnectionURLManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.datamanagers.SiteConfigDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.SIteConfigurationResponse;
import com.valrolin.settings.AppSettingsManager;
import com.valrolin.shared.DataSerializer;

public class ValroLinSplashImp extends BaseActivity  implements Runnable,  IDWizardResponseReceiver{
	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME = 3000;
	private ImageView splash;
	private View measure;
	private ApplicationUser usr;
	private Object response;

	/**
	 * The STOPSPLASH case takes no action; every message is then passed on to the base Handler.
	 */
	private Handler spHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature and full-screen flags are set before setContentView so the splash
		// fills the screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String name = Build.MODEL;
		SharedMethods.logError("MOdel " + name);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dwsplash);
	
		super.onCreate(savedInstanceState);
		appState.setDeviceName(name);
		SiteConfigDataManager.getSharedInstance().registerForValroLin(this);
		// Loading and the network request happen on this thread via run, keeping the UI thread
		// free.
		Thread splashThread = new Thread(this);
		splashThread.start();
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		appState.setScreenHeight(display.heightPixels);
		appState.setScreenWidth(display.widthPixels);
		
	}
	
	protected void onResume() {
		super.onResume();
		SiteConfigDataManager.getSharedInstance().registerForValroLin(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistered on stop, so a response arriving while the screen is hidden is not delivered
		// here; onResume registers it again.
		SiteConfigDataManager.getSharedInstance().unRegisterFromValroLin(this);
	}

	public void run() {
		// Turns off HTTP keep-alive for the whole process before any request is made.
		System.setProperty("http.keepAlive", "false");
		
		DataSerializer.setContext(this);
		// Contexts, stored preferences, settings and default URLs are all set up before the
		// configuration request below is sent.
		DataSerializer.initPref(Constants.LOAD_DOMAIN);
		DatamanagerBase.setContext(this);
		CompanyDetailsDataManager.setContext(this);
		AppSettingsManager.getSharedInstance().loadSettings(this);
		ConnectionURLManager.loadDefURLs();
		// A saved domain is requested directly; otherwise null is passed to the manager.
		if(appState.isDomainSaved())
			SiteConfigDataManager.getSharedInstance().getSiteConfigurations(appState.getDomainURL());
		
		else
			SiteConfigDataManager.getSharedInstance().getSiteConfigurations(null);
		
	}

	@Override
	protected void initializeUI() {
		splash = (ImageView) findViewById(R.id.dinesafesplash);
		measure = findViewById(R.id.measurement);
		
		
	}

	@Override
	protected void refreshUI() {
		View mview = findViewById(R.id.cmpdetails);
		// The cmpdetails view size, read once layout has run, is stored in the app state as the ad
		// area size.
		appState.setAdHeight(mview.getHeight());
		appState.setAdWidth(mview.getWidth());
		measure.setVisibility(View.GONE);
		splash.setVisibility(View.GONE);
		if(response instanceof SIteConfigurationResponse){
			SIteConfigurationResponse res = (SIteConfigurationResponse)response;
			// Success opens the dashboard and closes the splash; any other response code shows the
			// network error dialog.
			if(res.getResponseCode()==Constants.CONNECTION_SUCCESS){
				Intent i =new Intent(this, DesignWizardDashBoardImp.class);
				startActivity(i);
				finish();
			} else{
				alert(getResources().getString(R.string.NO_NETWRK_MSG));
			}
		}
		
	}
	private void alert(String body) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(body);
		alertDialog.setButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
			   
		      alertDialog.dismiss();
		      // Pressing OK also finishes the splash, so a failed start leaves this screen.
		      ValroLinSplashImp.this.finish();
		   }
		});
		alertDialog.show();
	}
	public void responseRecievedFromDesignWizard(Object response) {
		this.response = response;
		this.refreshViewInTheUIThread();
		
	}

		
}
