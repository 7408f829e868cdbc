/*
 * Static helpers: initPref copies the chosen site's URL, saved flag and label between the shared
 * ApplicationUser and a private SharedPreferences file, and alert shows a one-button dialog.
 * setContext must be called first, since initPref reads the static context.
 */
package com.valrolin.shared;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.belnoto.ui.R;
import com.valrolin.common.Constants;
import com.valrolin.domain.ApplicationUser;

/****** Loads and saves the chosen site in the shared preferences ******/
public class DataSerializer {

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static void initPref(int mode) {
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		SharedPreferences pref = context.getSharedPreferences(Constants.DOMAIN_SAVE, Context.MODE_PRIVATE);
		switch (mode) {
		case Constants.LOAD_DOMAIN:
			// With nothing saved, the user gets a null URL, false and a null label.
			usr.setDomainURL(pref.getString(Constants.DOMAIN_URL, null));
			usr.setDomainSaved(pref.getBoolean(Constants.IS_SAVED, false));
			usr.setSiteLable(pref.getString(Constants.SITE_LBL, null));
			break;
		case Constants.SAVE_DOMAIN:
			// The in-memory flag is set before writing, and commit writes synchronously before
			// returning.
			usr.setDomainSaved(true);
			pref.edit().putString(Constants.DOMAIN_URL, usr.getDomainURL())
					.putBoolean(Constants.IS_SAVED, true)
					.putString(Constants.SITE_LBL, usr.getSiteLable()).commit();
			break;
		}
	}

	public static void alert(String body, Activity activity) {
		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		// The titled dialog's OK button only dismisses it.
		alertDialog.setTitle(activity.getResources().getString(R.string.app_name));
		alertDialog.setMessage(body);
		alertDialog.setButton(activity.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
