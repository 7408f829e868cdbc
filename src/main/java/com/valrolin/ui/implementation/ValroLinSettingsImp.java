/*
 * Lists the user's sub-domains and lets them switch the app to another site. Tapping a row shows a
 * progress dialog and asks SiteConfigDataManager for that site's configuration. While resumed, the
 * screen is registered with that manager and with CategoryDataManager, and their responses come
 * back through responseRecievedFromDesignWizard. refreshUI then either saves the new domain and
 * returns to the dashboard, opens the category screen, or shows the network error row.
 */
package com.valrolin.ui.implementation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnoto.ui.R;
import com.valrolin.adapters.SettingsAdapter;
import com.valrolin.base.BaseActivity;
import com.valrolin.beans.SubDomains;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.connectionservice.ConnectionURLManager;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.SiteConfigDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.SIteConfigurationResponse;
import com.valrolin.shared.DataSerializer;
import com.valrolin.shared.ValroLinFooter;

import java.util.ArrayList;

public class ValroLinSettingsImp extends BaseActivity implements
		IDWizardResponseReceiver {

	private ApplicationUser usr;
	private ListView settingsList;
	private View headerView;
	private TextView headerTxt;
	private Object response;
	private ViewStub stubErrorMsg;
	private TextView txtErrorMsg;
	private View inflatedErrorMsg;
	private TableLayout errTable;
	/**
	 * Built on each row tap and kept so refreshUI can save it once the configuration request
	 * succeeds.
	 */
	private String domainUrl;
	private ValroLinFooter footer;

	/**
	 * Label of the tapped domain, saved to the user only after a successful configuration
	 * response.
	 */
	private String siteLabel;

	protected void initializeUI() {
		this.usr = ApplicationUser.getSharedInstance();

		if (usr == null)
			SharedMethods.logError("Settings NULL");
		else {
			SharedMethods.logError("Settings NOT NULL SIZE : "
					+ usr.getMaxColor() + " ,,,,, ");
			SharedMethods.logError("Settings NOT NULL DOMAIN : "
					+ Integer.toString(usr.getSubDomains().size()) + " ,,,,, ");
		}
		settingsList = (ListView) findViewById(R.id.settingList);
		// The adapter is backed by the user's sub-domain list, one row per entry.
		ArrayList<SubDomains> dmnList = usr.getSubDomains();

		SettingsAdapter settingAdp = new SettingsAdapter(this,
				R.layout.dwsettingsrow, dmnList);
		// A ViewStub can be inflated only once, so the null check keeps later calls from inflating
		// it again.
		if (stubErrorMsg == null) {
			stubErrorMsg = (ViewStub) findViewById(R.id.loginStubErrorMsg);
			inflatedErrorMsg = stubErrorMsg.inflate();
			txtErrorMsg = (TextView) inflatedErrorMsg
					.findViewById(R.id.loginTVError);
		}
		int[] colors = new int[] {
				Color.parseColor(usr.getMinColor()),
				Color.parseColor(usr.getSiteColor()),
				Color.parseColor(usr.getMaxColor()) };
		SharedMethods.drawGradient(colors);
		LayoutInflater factory = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		headerView = factory.inflate(R.layout.designwizardlistheader, null,
				false);
		headerView.setBackgroundColor(Color.parseColor(usr
				.getSecondarySiteColor()));
		// The header is added before setAdapter, which older ListView versions require; passing
		// false makes it unselectable, so taps on it do not reach the item listener.
		settingsList.addHeaderView(headerView, null, false);

		headerTxt = (TextView) headerView.findViewById(R.id.tit);
		headerTxt.setText(getResources().getString(R.string.SEL_LOC));
		headerTxt.setTextColor(Color.parseColor(usr.getSecondaryFontColor()));
		errTable = (TableLayout) findViewById(R.id.errmsg);

		settingsList.setAdapter(settingAdp);
		settingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showDialog(Constants.SHOW_DIALOG);
				// getItemAtPosition counts the header row, so position 1 yields the first
				// sub-domain.
				SubDomains domain = (SubDomains) settingsList
						.getItemAtPosition(position);

				siteLabel = domain.getLbl();

				// Prefixes the stored domain with the http scheme and an m. host label to form the
				// address to configure.
				domainUrl = "http://m." + domain.getUrl();

				SharedMethods.logError("Selected URL " + domainUrl);
				SiteConfigDataManager.getSharedInstance()
						.getSiteConfigurations(domainUrl);

				// Clears any error text from an earlier attempt while the new request runs.
				getTxtErrorMsg().setText("");

			}

		});
		footer = (ValroLinFooter) findViewById(R.id.layoutfooter);
		footer.setActivity(this);

	}

	@Override
	protected void refreshUI() {

		String msg = "";
		// Closes the progress dialog opened by the row tap, whatever the response turns out to be.
		this.removeDialog(Constants.SHOW_DIALOG);
		if (response instanceof SIteConfigurationResponse) {
			SIteConfigurationResponse res = (SIteConfigurationResponse) response;
			if (res.getResponseCode() != Constants.CONNECTION_SUCCESS) {
				msg = getResources().getString(R.string.SETTINGS_CHANGED_FAILED);
			} else {

				msg = getResources()
						.getString(R.string.SETTINGS_CHANGED_SUCCESS);
			}

			// On success the new domain becomes the base URL for later requests. It is also stored
			// in the app state and persisted with Constants.SAVE_DOMAIN, and the dashboard is
			// brought up with CLEAR_TOP so activities above it are removed.
			if (res.getResponseCode() == Constants.CONNECTION_SUCCESS) {
				ConnectionURLManager.setDesignWizardbaseURL(domainUrl);
				appState.setDomainURL(domainUrl);
				usr.setSiteLable(siteLabel);
				DataSerializer.initPref(Constants.SAVE_DOMAIN);
				Intent i = new Intent(this, DesignWizardDashBoardImp.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();

				errTable.setVisibility(View.GONE);
			} else {
				errTable.setVisibility(View.VISIBLE);
				getTxtErrorMsg().setText(
						getResources().getString(R.string.NO_NETWRK_MSG));
			}
		} 
		else if (response instanceof CategoryResponse) {

			// On success a category response opens the category screen and leaves this screen in
			// place; msg stays empty on this path.
			CategoryResponse catRes = (CategoryResponse) response;
			if (catRes.getResponseCode() == Constants.CONNECTION_SUCCESS) {
				Intent i = new Intent(this, ValroLinCategoryImp.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				errTable.setVisibility(View.GONE);
			} else {
				errTable.setVisibility(View.VISIBLE);
				getTxtErrorMsg().setText(
						getResources().getString(R.string.NO_NETWRK_MSG));

			}
		}
		overridePendingTransition(0, 0);

		// Shows the message chosen by the site-configuration branch.
		Toast toast = Toast.makeText(this, msg, 10000);
		toast.show();
	}

	/**
	 * Shows a one-button dialog titled with the app name; OK only dismisses it.
	 */
	private void alert(String body) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(body);
		alertDialog.setButton(getResources().getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
					}
				});
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration lasts from onResume to onPause, so responses arrive only while this screen
		// is in the foreground.
		SiteConfigDataManager.getSharedInstance().registerForValroLin(
				this);
		CategoryDataManager.getSharedInstance().registerForValroLin(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SiteConfigDataManager.getSharedInstance().unRegisterFromValroLin(
				this);
		CategoryDataManager.getSharedInstance().unRegisterFromValroLin(
				this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.dwsettings);
		super.onCreate(savedInstanceState);
	}

	public void responseRecievedFromDesignWizard(Object response) {
		// Stored so refreshUI can read it once the refresh reaches the UI thread.
		this.response = response;
		this.refreshViewInTheUIThread();
	}

	public TextView getTxtErrorMsg() {
		return txtErrorMsg;
	}
}
