/*
 * Checks search results, company details and the map screen. Each test reaches a result list from
 * the Valro Town dashboard through a search, then asserts on rows, on started intents, on what the
 * WebViews loaded and on lines in DirectoryServer.LOG. Intents from taps such as call, web, email
 * and directions are only read through started, while follow opens the details and map screens.
 * Tests that check the log clear it first, because the server and its log last for the whole
 * class.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.valrolin.common.SharedMethods;
import com.valrolin.response.CompanyDetailsResponse;
import com.valrolin.shared.ValroLinGallery;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.DesignWizardSearchListImp;
import com.valrolin.ui.implementation.ValroLinCompanyDetailsImp;
import com.valrolin.ui.implementation.ValroLinMapImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import directory.DirectoryServer;

/** Search results, company details, map screen */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends AppDriver {

	/**
	 * Types the search into the dashboard's field, taps search, and returns the result list that
	 * the tap opens.
	 */
	private DesignWizardSearchListImp results(String search) throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("Valro Town");
		((TextView) dashboard.findViewById(R.id.searchtext)).setText(search);
		click(dashboard, R.id.search);
		return follow(dashboard);
	}

	private static String text(Object screen, int id) {
		// Takes either an activity or a row view. For an activity it searches the decor view, so
		// both cases go through View.findViewById.
		View view = screen instanceof android.app.Activity ? ((android.app.Activity) screen).getWindow().getDecorView() : (View) screen;
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private Intent started(android.app.Activity screen) {
		// Only idles the main looper so that the tap's startActivity has run. The intent is then
		// read from the application's queue, which also receives intents started by a row's own
		// views.
		waitFor(() -> true);
		return shadowOf(screen.getApplication()).getNextStartedActivity();
	}

	@Test
	public void resultRowsShowCallAndOpenTheDetailsAndAreLoggedAsViewed() throws Exception {
		// The log is shared by every test of the class; clearing it limits the exact-line checks
		// to this test.
		DirectoryServer.LOG.clear();
		DesignWizardSearchListImp list = results("Pizza");
		ListView rows = (ListView) list.findViewById(R.id.cmpdlist);
		// Row 0 is built straight from the adapter with no recycled view.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Tony's Pizza", text(row, R.id.name));
		assertEquals("12 Main St\nValro Town TX, 75001", text(row, R.id.add));
		assertEquals("555-0101", text(row, R.id.phn));
		// The Pizza search must be logged with both company ids, 12 and then 15, joined by a bar.
		waitFor(() -> DirectoryServer.LOG.contains("views q=Pizza ids=12|15"));

		row.findViewById(R.id.call).performClick();
		// The call button gives a tel: intent with the row's number and opens no screen of the
		// app.
		assertEquals("tel:555-0101", started(list).getDataString());

		// The view of row 0 is passed with position 1, and the opened title is Luigi Slice House,
		// so the position decides the company, not the view.
		rows.performItemClick(row, 1, 1);
		ValroLinCompanyDetailsImp details = follow(list);
		assertEquals("Luigi Slice House", text(details, R.id.cmptit));
	}

	@Test
	public void detailsSegmentsLocationsAndActionsWork() throws Exception {
		DirectoryServer.LOG.clear();
		DesignWizardSearchListImp list = results("Tony");
		ListView rows = (ListView) list.findViewById(R.id.cmpdlist);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ValroLinCompanyDetailsImp details = follow(list);

		// two locations and one extra phone; the more image is shown first
		ValroLinGallery locations = (ValroLinGallery) details.findViewById(R.id.addgallery);
		assertEquals(3, locations.getAdapter().getCount());
		assertEquals(View.VISIBLE, details.findViewById(R.id.cmpmoreimg).getVisibility());
		// On the first item there is nothing before it, so prev is hidden but keeps its space
		// (INVISIBLE, not GONE).
		assertEquals(View.INVISIBLE, details.findViewById(R.id.prev).getVisibility());
		click(details, R.id.next);
		// next moves to the item with the extra phone 555-0102; the wait lets that move finish on
		// the looper, after which prev shows.
		waitFor(() -> text(details, R.id.phn).equals("555-0102"));
		assertEquals(View.VISIBLE, details.findViewById(R.id.prev).getVisibility());
		// Tapping the phone text dials whatever number is on display now.
		click(details, R.id.phn);
		assertEquals("tel:555-0102", started(details).getDataString());

		click(details, R.id.logo);
		assertEquals("http://www.tonyspizza.test", started(details).getDataString());
		click(details, R.id.www);
		assertEquals("http://www.tonyspizza.test", started(details).getDataString());
		click(details, R.id.email);
		// Email gives a chooser instead of a direct send intent.
		assertEquals(Intent.ACTION_CHOOSER, started(details).getAction());
		click(details, R.id.hours);
		// The hours are loaded into the details WebView as HTML data, not as a URL.
		assertEquals("<b>Mon-Sat</b> 11-22", shadowOf((WebView) details.findViewById(R.id.cmpdetails)).getLastLoadDataWithBaseURL().data);
		click(details, R.id.map);
		// The map WebView URL carries the stored coordinates with six decimals.
		assertTrue(shadowOf((WebView) details.findViewById(R.id.wMapView)).getLastLoadedUrl().contains("q=32.900000,-96.800000"));
		// Each of the six actions 0 to 5 must reach the log for company 12. Each line is awaited
		// on its own, so they may arrive in any order.
		for (int action = 0; action <= 5; action++) {
			String line = "action company=12 action=" + action;
			waitFor(() -> DirectoryServer.LOG.contains(line));
		}
	}

	@Test
	public void aLocationWithoutCoordinatesIsGeocodedForTheMap() throws Exception {
		// Luigi's map point comes from a geocoder answer, so the map URL below is awaited instead
		// of asserted at once.
		DesignWizardSearchListImp list = results("Luigi");
		ListView rows = (ListView) list.findViewById(R.id.cmpdlist);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ValroLinCompanyDetailsImp details = follow(list);
		assertEquals(View.GONE, details.findViewById(R.id.more).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.www).getVisibility());
		click(details, R.id.map);
		WebView map = (WebView) details.findViewById(R.id.wMapView);
		waitFor(() -> shadowOf(map).getLastLoadedUrl().contains("q=32.780100,-96.800200"));
	}

	@Test
	public void noGeocoderAnswerAndAMalformedDetailsAnswerAreNoSuccess() throws Exception {
		// With the server down, getLocationInfo must return an object whose status is null, not
		// throw.
		DirectoryServer.stop();
		try {
			assertNull(SharedMethods.getLocationInfo("7 Elm St Valro Town TX, 75001").getStatus());
		} finally {
			DirectoryServer.start();
		}
		// A body the test treats as malformed, given with HTTP code 200, must leave the response
		// with a code other than 200.
		String details = "{\"companyID\": 12, \"companyImages\": [{\"artID\": \"front\"}], \"hours\": \"9-5\"}";
		assertNotEquals(200, new CompanyDetailsResponse(details, 200, "OK").getResponseCode());
	}

	@Test
	public void theMapScreenShowsTheCompanyItsMarkerAndCentreAndOpensDirections() throws Exception {
		// The map button on row 0 opens the map screen straight from the list, without passing
		// through the details.
		DesignWizardSearchListImp list = results("Rapid");
		ListView rows = (ListView) list.findViewById(R.id.cmpdlist);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.map).performClick();
		ValroLinMapImp map = follow(list);
		assertEquals("Rapid Plumbing", text(map, R.id.maptit));
		assertEquals("88 Pipe Rd\nValro Town TX, 75003", text(map, R.id.add));
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// The first item of the first overlay is the company marker. Its E6 integers divided by
		// 1E6 give degrees, for example 32760000 becomes 32.76, compared within 1E-5.
		GeoPoint marker = mapView.getOverlays().get(0).getItem(0).getPoint();
		assertEquals(32.76, marker.getLatitudeE6() / 1E6, 1E-5);
		assertEquals(-96.78, marker.getLongitudeE6() / 1E6, 1E-5);
		// Only the latitude of the map centre is compared with the marker's.
		assertEquals(marker.getLatitudeE6(), mapView.getMapCenter().getLatitudeE6());
		assertEquals(17, mapView.getZoomLevel());

		click(map, R.id.call);
		assertEquals("tel:555-0120", started(map).getDataString());
		click(map, R.id.nativemap);
		Intent directions = started(map);
		// The directions go from and to the company's own point, written as plain decimals, and
		// the intent is bound to the package com.google.android.apps.maps.
		assertEquals("http://maps.google.com/maps?saddr=32.76,-96.78&daddr=32.76,-96.78", directions.getDataString());
		assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
	}
}
