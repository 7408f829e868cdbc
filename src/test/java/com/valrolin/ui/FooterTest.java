/*
 * Checks the category screens, the location settings screen and the footer buttons. Tests reach
 * each screen from a site's dashboard, choose list rows by their label with pick, and go on with
 * follow. The footer test starts on the white pages screen that WhitePagesTest.whitePages opens.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.DesignWizardSearchListImp;
import com.valrolin.ui.implementation.ValroLinCategoryImp;
import com.valrolin.ui.implementation.ValroLinSettingsImp;
import com.valrolin.ui.implementation.ValroLinWhitePagesImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Categories, location settings, the footer */
@RunWith(RobolectricTestRunner.class)
public class FooterTest extends AppDriver {

	private static String title(android.app.Activity screen) {
		return ((TextView) screen.findViewById(R.id.tit)).getText().toString();
	}

	private static void pick(ListView list, String label) {
		// Builds each row in turn and reads catname, or else setname, so the same helper serves
		// category and settings lists. The first row with exactly that label is clicked; when no
		// row matches, it fails with the label in the message.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView text = (TextView) (row.findViewById(R.id.catname) != null ? row.findViewById(R.id.catname)
					: row.findViewById(R.id.setname));
			if (text != null && text.getText().toString().equals(label)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	@Test
	public void categoriesDrillDownToTheBusinessSearch() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		click(dashboard, R.id.cat);
		ValroLinCategoryImp top = follow(dashboard);
		assertEquals("Categories", title(top));
		ListView list = (ListView) top.findViewById(R.id.catlist);
		assertEquals(4, list.getAdapter().getCount());

		pick(list, "Food & Dining");
		// A parent category opens another category screen listing its children, not a search.
		ValroLinCategoryImp food = follow(top);
		assertEquals("Food & Dining", title(food));
		ListView children = (ListView) food.findViewById(R.id.catlist);
		assertEquals(2, children.getAdapter().getCount());

		pick(children, "Pizza");
		// A leaf category ends in the business search for its own name.
		DesignWizardSearchListImp results = follow(food);
		assertEquals("Results for Pizza", title(results));
		assertEquals(2, ((ListView) results.findViewById(R.id.cmpdlist)).getAdapter().getCount());
	}

	@Test
	public void aPickedLocationIsLoadedSavedAndAFailureShowsTheErrorLine() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		click(dashboard, R.id.location);
		ValroLinSettingsImp settings = follow(dashboard);
		ListView sites = (ListView) settings.findViewById(R.id.settingList);
		assertEquals(4, sites.getAdapter().getCount());
		// The first of the four rows is reported as not enabled.
		assertEquals(false, sites.getAdapter().isEnabled(0));

		// With the server down, picking South Town keeps the settings screen and shows errmsg. A
		// second pick of the same row, with the server back, opens the South Town dashboard.
		assertNoNetworkLine(settings, () -> pick(sites, "South Town"));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.errmsg).getVisibility());
		pick(sites, "South Town");
		DesignWizardDashBoardImp south = follow(settings);
		assertEquals("Search near South Town", ((TextView) south.findViewById(R.id.searchtext)).getHint().toString());
		// The picked site is held both in the user singleton and in the SavedDomain preferences
		// under Site_Lbl.
		assertEquals("http://m.south.valrolin.test", ApplicationUser.getSharedInstance().getDomainURL());
		assertEquals("South Town", settings.getSharedPreferences("SavedDomain", 0).getString("Site_Lbl", null));
	}

	@Test
	public void theFooterLeadsToSearchCategoriesAndLocation() throws Exception {
		ValroLinWhitePagesImp screen = WhitePagesTest.whitePages(this, "Jones");
		click(screen, R.id.search);
		// The search button's intent is only read, not opened. FLAG_ACTIVITY_CLEAR_TOP is checked
		// through a mask because other flags may be set too.
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(DesignWizardDashBoardImp.class.getName(), search.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, search.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		click(screen, R.id.location);
		// For location only the target class is checked; for categories the started screen is then
		// opened with follow.
		assertEquals(ValroLinSettingsImp.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		click(screen, R.id.cat);
		ValroLinCategoryImp categories = follow(screen);
		assertEquals("Categories", title(categories));
	}
}
