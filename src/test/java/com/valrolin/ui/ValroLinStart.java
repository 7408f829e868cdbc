/*
 * Runs the launcher, follows it into the first dashboard, and prints what that dashboard shows. It
 * prints the site label and colours from the user singleton, the search hint, the heading tiles
 * and, while the site picker is showing, the sites it offers. It asserts nothing, so it fails only
 * if a step throws or follow times out.
 */
package com.valrolin.ui;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.beans.SubDomains;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: the launcher under Robolectric, followed into the dashboard, which is printed. */
@RunWith(RobolectricTestRunner.class)
public class ValroLinStart extends AppDriver {

	@Test
	public void start() throws Exception {
		DesignWizardDashBoardImp dashboard = follow(launch());
		ApplicationUser usr = ApplicationUser.getSharedInstance();
		StringBuilder out = new StringBuilder("\nValroLin dashboard\n");
		// Before a site is chosen the label is null, and a note is printed in its place.
		out.append("  site: ").append(usr.getSiteLable() == null ? "(not chosen yet)" : usr.getSiteLable()).append('\n');
		out.append("  colours: site ").append(usr.getSiteColor()).append(", font ").append(usr.getFontColor())
				.append(", panel ").append(usr.getPanelColor()).append('\n');
		out.append("  search hint: ").append(((TextView) dashboard.findViewById(R.id.searchtext)).getHint()).append('\n');
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView);
		out.append("  heading tiles:");
		// A dashboard without the grid prints an empty tile list instead of failing.
		for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++) {
			TextView tile = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.icon_text);
			out.append(' ').append('[').append(tile.getText()).append(']');
		}
		out.append('\n');
		Dialog picker = ShadowDialog.getLatestDialog();
		// A dialog that is already closed is skipped, so only a picker still waiting for a choice
		// is listed.
		if (picker != null && picker.isShowing()) {
			ListView sites = (ListView) picker.findViewById(R.id.dmnname);
			out.append("  sites offered:");
			for (int i = 0; i < sites.getAdapter().getCount(); i++) {
				out.append(" [").append(((SubDomains) sites.getAdapter().getItem(i)).getLbl()).append(']');
			}
			out.append('\n');
		}
		System.out.println(out);
	}
}
