/*
 * Checks the white pages listing, reached by searching a name in the people tab. whitePages is
 * shared with FooterTest and uses the dashboardOf and follow of whichever driver it is given. The
 * main test reads the first rows, the call intent, and that a row tap starts nothing. It then
 * scrolls near the end again and again to load one page after another.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.ValroLinWhitePagesImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** White pages */
@RunWith(RobolectricTestRunner.class)
public class WhitePagesTest extends AppDriver {

	/**
	 * Static so that other test classes can reach the white pages with their own driver, whose
	 * screen list then tracks the screens it opens.
	 */
	static ValroLinWhitePagesImp whitePages(AppDriver driver, String name) throws Exception {
		DesignWizardDashBoardImp dashboard = driver.dashboardOf("Valro Town");
		((RadioGroup) dashboard.findViewById(R.id.designtab)).check(R.id.btnpeople);
		((TextView) dashboard.findViewById(R.id.searchtext)).setText(name);
		click(dashboard, R.id.search);
		return driver.follow(dashboard);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listingsLoadPageAfterPageUntilAllAreShown() throws Exception {
		ValroLinWhitePagesImp screen = whitePages(this, "smith");
		ListView list = (ListView) screen.findViewById(R.id.list);
		assertEquals("Results for White Pages", ((TextView) screen.findViewById(R.id.tit)).getText().toString());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Smith Anna", text(first, R.id.cmpname));
		assertEquals("100 Cedar St\nValro Town TX, 75001", text(first, R.id.add));
		assertEquals("555-2000", text(first, R.id.phn));
		// Anna's row shows additionalRow, and row 1 holds her office listing.
		assertEquals(View.VISIBLE, first.findViewById(R.id.additionalRow).getVisibility());
		View office = list.getAdapter().getView(1, null, list);
		assertEquals("Smith Anna (office)", text(office, R.id.cmpname));
		// The office address also breaks after the town, not only after the street.
		assertEquals("200 Market St\nValro Town\nTX, 75001", text(office, R.id.add));

		first.findViewById(R.id.call).performClick();
		Intent call = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-2000", call.getDataString());
		list.performItemClick(first, 0, 0);
		// A row tap starts nothing; null means no intent is queued once the call intent has been
		// taken.
		assertEquals(null, shadowOf(screen.getApplication()).getNextStartedActivity());

		// 25 listings of the name, 5 of them with an additional listing, 10 listings a page
		int[] rows = { 12, 24, 30 };
		for (int i = 0; i < rows.length; i++) {
			int expected = rows[i];
			// Footer views such as the loading row are left out of the count.
			waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == expected);
			// Selecting the second-to-last position brings the list near its end, which is what
			// makes the next page load.
			list.setSelection(list.getAdapter().getCount() - 2);
		}
		// Position 30 lies past the 30 listing rows, so it is the footer, which hides once no page
		// is left.
		View loading = list.getAdapter().getView(30, null, list);
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals("Smith Zoe (office)", text(list.getAdapter().getView(29, null, list), R.id.cmpname));
	}
}
