/*
 * Shows the companies of the last search held by SearchDataManager under a "results for" header in
 * the site's secondary colors. Each row can dial its phone, open the map or, when tapped, open the
 * details; both of the latter ask CompanyDetailsDataManager for details behind a progress dialog,
 * and refreshUI then opens the map or details screen by the stored isMap. The footer's Categories
 * button can also bring a CategoryResponse, which opens the category screen. The screen registers
 * with both data managers in onResume and unregisters in onPause.
 */
package com.valrolin.ui.implementation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.base.BaseActivity;
import com.valrolin.beans.Company;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.datamanagers.CompanyLogDataManager;
import com.valrolin.datamanagers.SearchDataManager;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.CompanyDetailsResponse;
import com.valrolin.shared.DataSerializer;
import com.valrolin.shared.ValroLinFooter;

import java.util.ArrayList;

public class DesignWizardSearchListImp extends BaseActivity implements
		IDWizardResponseReceiver {

	private Company company;
	private String selected;
	private ListView searchList;
	private LinearLayout headerView;
	private TextView headerTxt;
	private ValroLinFooter footer;
	/**
	 * Set in openCompany and read in refreshUI when the details arrive, choosing the map over the
	 * details screen.
	 */
	private boolean isMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		company = SearchDataManager.getSharedInstance().getCompany();
		setContentView(R.layout.dwnormalsearch);
		selected = getIntent().getStringExtra(Constants.SELECTED_STRING);
		// After recreation the saved list replaces the manager's current one, so the screen shows
		// what it showed before.
		if (savedInstanceState != null) {
			company = (Company) savedInstanceState.getSerializable(Constants.COMPANY_KEY);
		}
		super.onCreate(savedInstanceState);
		// Logging only on first creation keeps a rotation from logging the same views again.
		if (savedInstanceState == null) {
			logCompanyViews();
		}
	}

	@Override
	protected void initializeUI() {
		headerView = (LinearLayout) findViewById(R.id.listHeader);
		headerView.setBackgroundColor(Color.parseColor(appState.getSecondarySiteColor()));
		headerTxt = (TextView) headerView.findViewById(R.id.tit);
		headerTxt.setTextColor(Color.parseColor(appState.getSecondaryFontColor()));
		headerTxt.setText(getResources().getString(R.string.RESLTS_FOR) + " " + selected);

		// A null list shows an empty list instead of failing.
		final ArrayList<Company> cmpList = company.getCmpList() == null ? new ArrayList<Company>() : company.getCmpList();
		searchList = (ListView) findViewById(R.id.cmpdlist);
		searchList.setAdapter(new ArrayAdapter<Company>(this, R.layout.designwizardscompanydetailsrow, cmpList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.designwizardscompanydetailsrow, parent, false);
				}
				// The address, built by SearchResponse with <br> tags, is rendered through
				// Html.fromHtml and shown as plain text.
				final Company c = cmpList.get(position);
				((TextView) row.findViewById(R.id.name)).setText(c.getCmp_name());
				((TextView) row.findViewById(R.id.add)).setText(Html.fromHtml(c.getAddress()).toString());
				((TextView) row.findViewById(R.id.phn)).setText(c.getPhn());
				row.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SharedMethods.callPhone(DesignWizardSearchListImp.this, c.getPhn());
					}
				});
				row.findViewById(R.id.map).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						openCompany(c, true);
					}
				});
				return row;
			}
		});
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openCompany(cmpList.get(position), false);
			}
		});
		footer = (ValroLinFooter) findViewById(R.id.layoutfooter);
		footer.setActivity(this);
	}

	private void openCompany(Company c, boolean map) {
		isMap = map;
		showDialog(Constants.SHOW_DIALOG);
		CompanyDetailsDataManager.getSharedInstance().getCmpDetails(c.getCmp_id());
	}

	private void logCompanyViews() {
		// Joins the ids with Constants.DELIMETER, so ids 4, 7 and 9 become 4, delimiter, 7,
		// delimiter, 9, and sends them with the search text; a null or empty list sends nothing.
		if (company.getCmpList() != null && company.getCmpList().size() > 0) {
			StringBuilder ids = new StringBuilder();
			for (Company c : company.getCmpList()) {
				if (ids.length() > 0) {
					ids.append(Constants.DELIMETER);
				}
				ids.append(c.getCmp_id());
			}
			CompanyLogDataManager.getSharedInstance().sendLogDetails(selected, ids.toString());
		}
	}

	@Override
	protected void refreshUI() {
		// The progress dialog goes away whatever the outcome.
		removeDialog(Constants.SHOW_DIALOG);
		if (response instanceof CompanyDetailsResponse
				&& ((CompanyDetailsResponse) response).getResponseCode() == Constants.CONNECTION_SUCCESS) {
			startActivity(new Intent(this, isMap ? ValroLinMapImp.class : ValroLinCompanyDetailsImp.class));
			overridePendingTransition(0, 0);
		} else if (response instanceof CategoryResponse
				&& ((CategoryResponse) response).getResponseCode() == Constants.CONNECTION_SUCCESS) {
			startActivity(new Intent(this, ValroLinCategoryImp.class));
			overridePendingTransition(0, 0);
		} else {
			// Failed codes and any other response type all end in the network alert.
			DataSerializer.alert(getResources().getString(R.string.NO_NETWRK_MSG), this);
		}
	}

	@Override
	public void responseRecievedFromDesignWizard(Object response) {
		// Stored in the inherited field that refreshUI reads.
		this.response = response;
		refreshViewInTheUIThread();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears a progress dialog that may remain from before the screen was left.
		removeDialog(Constants.SHOW_DIALOG);
		CompanyDetailsDataManager.getSharedInstance().registerForValroLin(this);
		CategoryDataManager.getSharedInstance().registerForValroLin(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CompanyDetailsDataManager.getSharedInstance().unRegisterFromValroLin(this);
		CategoryDataManager.getSharedInstance().unRegisterFromValroLin(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can restore this list after the activity is recreated.
		outState.putSerializable(Constants.COMPANY_KEY, company);
		super.onSaveInstanceState(outState);
	}
}
