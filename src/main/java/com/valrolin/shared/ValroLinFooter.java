/*
 * Footer layout with three buttons whose handlers are wired by setActivity, so they do nothing
 * until it has run. Search opens DesignWizardDashBoardImp, Categories requests the category list
 * and Location opens ValroLinSettingsImp, each with no transition animation.
 */
package com.valrolin.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belnoto.ui.R;
import com.valrolin.common.Constants;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.ValroLinSettingsImp;

/****** Footer shown on every screen: Search, Categories and Location buttons ******/
public class ValroLinFooter extends LinearLayout {

	private Activity activity;

	public ValroLinFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.dwapplicationfooter, this, true);
	}

	public void setActivity(Activity act) {
		this.activity = act;
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(activity, DesignWizardDashBoardImp.class);
				// CLEAR_TOP closes any screens above an existing dashboard instead of stacking a
				// new one on them.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
				activity.overridePendingTransition(0, 0);
			}
		});
		findViewById(R.id.cat).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Makes ValroLinCategoryImp.refreshUI open the category screen without a selected
				// name, so it shows the default title.
				Constants.isCategoryPressed = true;
				activity.showDialog(Constants.SHOW_DIALOG);
				// Passes null instead of a category name; the reply goes to whichever screen is
				// registered with CategoryDataManager.
				CategoryDataManager.getSharedInstance().getCategories(null);
			}
		});
		findViewById(R.id.location).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, ValroLinSettingsImp.class));
				activity.overridePendingTransition(0, 0);
			}
		});
	}
}
