/*
 * Checks the dashboard that dashboardOf returns: the heading tiles in its grid, typed business
 * search, suggestions in the search field, and the home-screen ad gallery. Each test picks a site
 * through the first-run dialog and acts on views. It then either follows a started screen with
 * follow, or reads the dashboard's state after waitFor has let background work finish.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.shared.ValroLinGallery;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.DesignWizardSearchListImp;
import com.valrolin.ui.implementation.ValroLinCompanyDetailsImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Dashboard: heading tiles, business search, suggestions, home-screen ad */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppDriver {

	/**
	 * Reads the tit view, which holds the result list's header line.
	 */
	private static String header(DesignWizardSearchListImp list) {
		return ((TextView) list.findViewById(R.id.tit)).getText().toString();
	}

	@Test
	public void aHeadingTileRunsTheBusinessSearchForIt() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		GridView grid = (GridView) dashboard.findViewById(R.id.gridView);
		// Tile 1 reads Plumbers, while tile 0, clicked below, runs the search for Pizza.
		assertEquals("Plumbers", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.icon_text)).getText());
		// With a null view, performItemClick still passes position 0 to the grid's listener.
		grid.performItemClick(null, 0, 0);
		DesignWizardSearchListImp list = follow(dashboard);
		assertEquals("Results for Pizza", header(list));
		assertEquals(2, ((ListView) list.findViewById(R.id.cmpdlist)).getAdapter().getCount());
	}

	@Test
	public void typedTextIsSearchedAnEmptyFieldSendsNothingAndAFailureShowsTheNoNetworkLine() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		AutoCompleteTextView text = (AutoCompleteTextView) dashboard.findViewById(R.id.searchtext);
		// The number of dialogs shown before the blank search; an unchanged count afterwards is
		// taken as nothing having been sent.
		int dialogs = ShadowDialog.getShownDialogs().size();
		// A field of spaces only must count as empty.
		text.setText("   ");
		click(dashboard, R.id.search);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		assertNoNetworkLine(dashboard, () -> {
			text.setText("Plumb");
			click(dashboard, R.id.search);
		});
		// assertNoNetworkLine has restarted the server, so tapping again with the same text,
		// Plumb, now opens the results.
		click(dashboard, R.id.search);
		DesignWizardSearchListImp list = follow(dashboard);
		assertEquals("Results for Plumb", header(list));
		assertEquals(1, ((ListView) list.findViewById(R.id.cmpdlist)).getAdapter().getCount());
	}

	@Test
	public void suggestionsShowInBusinessModeOnlyFromTwoLetters() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		AutoCompleteTextView text = (AutoCompleteTextView) dashboard.findViewById(R.id.searchtext);
		RadioGroup tabs = (RadioGroup) dashboard.findViewById(R.id.designtab);
		// In the people tab no suggestions appear, even for two letters.
		tabs.check(R.id.btnpeople);
		text.setText("Pi");
		// The real-time sleep before idling gives a delayed or background lookup time to run, so a
		// null adapter means none was set rather than not yet set.
		Thread.sleep(300);
		waitFor(() -> true);
		assertNull(text.getAdapter());

		tabs.check(R.id.btnbusiness);
		text.setText("P");
		Thread.sleep(300);
		waitFor(() -> true);
		assertNull(text.getAdapter());
		// Two letters in the business tab give exactly one suggestion, Plumbers.
		text.setText("Pl");
		waitFor(() -> text.getAdapter() != null);
		assertEquals(1, text.getAdapter().getCount());
		assertEquals("Plumbers", text.getAdapter().getItem(0));
	}

	@Test
	public void theHomeScreenAdIsLoadedAndOpensItsCompany() throws Exception {
		// For North Town the gallery holds five items, and image_count has one child for each of
		// them.
		DesignWizardDashBoardImp dashboard = dashboardOf("North Town");
		ValroLinGallery gallery = (ValroLinGallery) dashboard.findViewById(R.id.gallery);
		assertEquals(5, gallery.getAdapter().getCount());
		assertEquals(5, ((LinearLayout) dashboard.findViewById(R.id.image_count)).getChildCount());
		ImageView ad = (ImageView) dashboard.findViewById(R.id.ad);
		// The ad image arrives asynchronously; a BitmapDrawable marks it as loaded, and it must be
		// 64 pixels wide.
		waitFor(() -> ad.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());

		ad.performClick();
		ValroLinCompanyDetailsImp details = follow(dashboard);
		// The details data manager holds the company that the ad opened, with id 12.
		CompanyDetails company = CompanyDetailsDataManager.getSharedInstance().getCmpDetals();
		assertEquals(12, company.getCmp_id());
		assertEquals("Tony's Pizza", ((TextView) details.findViewById(R.id.cmptit)).getText().toString());
		// Gallery item 4, the last, still builds a view with an icon after the dashboard was
		// covered.
		assertTrue(gallery.getAdapter().getView(4, null, gallery).findViewById(R.id.icon_image) != null);
	}
}
