/*
 * Shows one level of categories held by CategoryDataManager. Tapping an end category runs a search
 * for its name, and any other asks for its subcategories. refreshUI opens a new instance of this
 * screen for a category reply or the search list for a search reply, and alerts on a failed code.
 * The static Constants.isCategoryPressed, set by the footer and cleared on row taps, decides
 * whether the new screen gets the tapped name as its title.
 */
package com.valrolin.ui.implementation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valrolin.beans.Category;
import com.valrolin.common.Constants;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.SearchDataManager;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.SearchResponse;
import com.valrolin.shared.DataSerializer;
import com.valrolin.shared.ValroLinFooter;

import java.util.ArrayList;

public class ValroLinCategoryImp extends BaseActivity implements
		IDWizardResponseReceiver {

	private Category category;
	private ListView catList;
	private LinearLayout headerView;
	private TextView headerTxt;
	private ValroLinFooter footer;
	private String catTitle;
	private String selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		category = CategoryDataManager.getSharedInstance().getCategory();
		setContentView(R.layout.designwizardscategory);
		// Null when opened from the footer, so the header falls back to the CATEGORIES string.
		catTitle = getIntent().getStringExtra(Constants.CAT_SELECTED);
		if (savedInstanceState != null) {
			category = (Category) savedInstanceState.getSerializable(Constants.CATEGORY_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initializeUI() {
		headerView = (LinearLayout) findViewById(R.id.listHeader);
		headerView.setBackgroundColor(Color.parseColor(appState.getSecondarySiteColor()));
		headerTxt = (TextView) headerView.findViewById(R.id.tit);
		headerTxt.setTextColor(Color.parseColor(appState.getSecondaryFontColor()));
		headerTxt.setText(catTitle == null ? getResources().getString(R.string.CATEGORIES) : catTitle);

		final ArrayList<Category> cats = category.getCatList() == null ? new ArrayList<Category>() : category.getCatList();
		catList = (ListView) findViewById(R.id.catlist);
		catList.setAdapter(new ArrayAdapter<Category>(this, R.layout.designwizardscatlistrow, cats) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.designwizardscatlistrow, parent, false);
				}
				((TextView) row.findViewById(R.id.catname)).setText(cats.get(position).getCategoryName());
				// INVISIBLE rather than GONE keeps the image's space in end-category rows, so
				// names stay aligned with the other rows.
				row.findViewById(R.id.catimg).setVisibility(cats.get(position).isEndCategory() ? View.INVISIBLE : View.VISIBLE);
				return row;
			}
		});
		catList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: tapping non-end "X" sets selected to "X", clears the flag and requests
				// its subcategories; the reply opens this screen again titled "X".
				Category cat = cats.get(position);
				selected = cat.getCategoryName();
				// Cleared so refreshUI knows the request came from a row, not from the footer.
				Constants.isCategoryPressed = false;
				showDialog(Constants.SHOW_DIALOG);
				if (cat.isEndCategory()) {
					SearchDataManager.getSharedInstance().sendSearchRequest(selected);
				} else {
					CategoryDataManager.getSharedInstance().getCategories(selected);
				}
			}
		});
		footer = (ValroLinFooter) findViewById(R.id.layoutfooter);
		footer.setActivity(this);
	}

	@Override
	protected void refreshUI() {
		removeDialog(Constants.SHOW_DIALOG);
		// The response must be a CategoryResponse or a SearchResponse, or the cast throws.
		int code = response instanceof CategoryResponse ? ((CategoryResponse) response).getResponseCode()
				: ((SearchResponse) response).getResponseCode();
		if (code != Constants.CONNECTION_SUCCESS) {
			DataSerializer.alert(getResources().getString(R.string.NO_NETWRK_MSG), this);
		} else if (response instanceof CategoryResponse) {
			Intent i = new Intent(this, ValroLinCategoryImp.class);
			if (!Constants.isCategoryPressed) {
				i.putExtra(Constants.CAT_SELECTED, selected);
			}
			// Reset so a later reply is not taken for a footer request.
			Constants.isCategoryPressed = false;
			startActivity(i);
			overridePendingTransition(0, 0);
		} else {
			Intent i = new Intent(this, DesignWizardSearchListImp.class);
			// Becomes the search list's "results for" text.
			i.putExtra(Constants.SELECTED_STRING, selected);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void responseRecievedFromDesignWizard(Object response) {
		this.response = response;
		refreshViewInTheUIThread();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears a progress dialog that may remain from before the screen was left.
		removeDialog(Constants.SHOW_DIALOG);
		CategoryDataManager.getSharedInstance().registerForValroLin(this);
		SearchDataManager.getSharedInstance().registerForValroLin(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CategoryDataManager.getSharedInstance().unRegisterFromValroLin(this);
		SearchDataManager.getSharedInstance().unRegisterFromValroLin(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets onCreate restore this level after recreation instead of the manager's current
		// category.
		outState.putSerializable(Constants.CATEGORY_KEY, category);
		super.onSaveInstanceState(outState);
	}
}
