/*
 * Shows one company's location on a map with its name, address, a call button and a button that
 * opens the directions app. onCreate picks a theme by screen size, sets the layout and custom
 * title, then initializeUI looks up the views and builds SitesOverlay. The SitesOverlay
 * constructor reads the company from the shared CompanyDetailsDataManager, fills the header texts
 * and centres the map on that single point. Responses from the web arrive through
 * responseRecievedFromWeb, are stored in a field and handled on the UI thread by refreshUI.
 */
package com.valrolin.ui.implementation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.ValroLinResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class ValroLinMapImp extends MapActivity implements
		ValroLinResponseReceiver {
	private MapController mapController;
	private MapView mapView;
	private SitesOverlay sites;
	private int zoom;
	private int height = 0;
	private int width = 0;
	private GeoPoint selectedGEOPoint;
	private ApplicationUser usr;
	private TextView title;
	private TextView address;
	private ImageButton call;
	private ImageButton nativeGoogleMap;
	private CompanyDetails rest;
	private RelativeLayout headerView;
	/**
	 * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
	 */
	protected Handler uiUpdateHandler;
	private Context ctx;
	/**
	 * Company coordinates in degrees, filled by the SitesOverlay constructor and read later by the
	 * directions button.
	 */
	private double lat = 0;
	private double lon = 0;
	private Object response;

	@Override
	protected void onCreate(Bundle icicle) {
		// Window features must be requested before any content is set, so this comes first; the
		// matching setFeatureInt call follows setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(icicle);

		// Maps the screen size bucket to a theme: small and normal get their own themes, and large
		// and xlarge share the large theme. Any other value keeps the default theme.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			setTheme(R.style.Theme_Small);
			SharedMethods.logError("Dencity : Small");
		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)) {
			setTheme(R.style.Theme_Medium);
			SharedMethods.logError("Dencity : Medium");

		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
			setTheme(R.style.Theme_Large);
			SharedMethods.logError("Dencity : Large");

		} else if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
			setTheme(R.style.Theme_Large);
			SharedMethods.logError("Dencity : XLarge");

		}

		ctx = getApplicationContext();
		setContentView(R.layout.dwmap);
		uiUpdateHandler = new Handler();

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.dwcustomtitle);
		// Runs last because it looks up views from the layout set above.
		initializeUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears any progress dialog left showing under Constants.SHOW_DIALOG when the screen
		// returns to the front.
		removeDialog(Constants.SHOW_DIALOG);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initializeUI() {
		usr = ApplicationUser.getSharedInstance();
		// The three user colours, parsed from strings, make one gradient that backs both the call
		// button and the header; Color.parseColor throws IllegalArgumentException on an
		// unrecognised string.
		int[] colors = new int[] {
				Color.parseColor(usr.getMinColor()),
				Color.parseColor(usr.getSiteColor()),
				Color.parseColor(usr.getMaxColor()) };
		GradientDrawable gd = SharedMethods.drawGradient(colors);
		title = (TextView) findViewById(R.id.maptit);
		address = (TextView) findViewById(R.id.add);
		call = (ImageButton) findViewById(R.id.call);
		call.setBackgroundDrawable(gd);
		headerView = (RelativeLayout) findViewById(R.id.header);
		headerView.setBackgroundDrawable(gd);
		mapView = (MapView) findViewById(R.id.mapView);
		Display display = getWindowManager().getDefaultDisplay();
		// The display size is stored before the overlay is built because the overlay constructor
		// passes width and height to the zoom calculation.
		width = display.getWidth();
		height = display.getHeight();
		// Must follow the title, address and mapView lookups, since the SitesOverlay constructor
		// writes to those views.
		sites = new SitesOverlay();
		mapView.getOverlays().add(sites);
		nativeGoogleMap = (ImageButton) findViewById(R.id.nativemap);
		addActionListeners();
	}

	
	/**
	 * MapActivity requires this; returning false reports that no route is being shown.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	/*
	 * This class enables you to use your own images for each of the markers
	 */
	class CustomItem extends OverlayItem {
		/**
		 * Drawn normally; alternateMarker is drawn instead while isAlternate is true.
		 */
		Drawable marker = null;
		boolean isAlternate = false;
		Drawable alternateMarker = null;

		CustomItem(GeoPoint pt, String name, String snippet, Drawable marker,
				Drawable alternateMarker) {
			super(pt, name, snippet);
			this.marker = marker;
			this.alternateMarker = alternateMarker;
		}

		@Override
		public Drawable getMarker(int stateBitset) {
			// Picks the drawable for the current toggle state, then setState applies the focus and
			// press state bits to it before the overlay draws it.
			Drawable result = (isAlternate ? alternateMarker : marker);

			setState(result, stateBitset);

			return (result);
		}

		void toggleMarker() {
			isAlternate = !isAlternate;
		}
	}

	private class SitesOverlay extends ItemizedOverlay<CustomItem> {
		List<CustomItem> items = new ArrayList<CustomItem>();

		public SitesOverlay() {
			// A null default marker works here because every CustomItem supplies its own drawable
			// through getMarker.
			super(null);

			rest = CompanyDetailsDataManager.getSharedInstance()
					.getCmpDetals();
			title.setText(rest.getCmp_name());

			if (rest.getAddress() != null) {
				// Html.fromHtml turns the stored HTML address into styled text and toString drops
				// the markup, leaving plain text. A null address leaves the view's earlier text.
				address.setText(Html.fromHtml(rest.getAddress()).toString());
			}

			lat = rest.getLat();
			lon = rest.getLon();
			SharedMethods.logError("Lat  : " + Double.toString(lat) + "Lon : "
					+ Double.toString(lon));

			// GeoPoint takes integer microdegrees: a latitude of 52.5 becomes 52500000, and the
			// cast truncates any fraction beyond six decimal places.
			selectedGEOPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));

			double maxLng = Integer.MAX_VALUE;
			double minLng = Integer.MIN_VALUE;
			double maxLat = Integer.MAX_VALUE;
			double minLat = Integer.MIN_VALUE;

			// Runs once, adding the single company point with the selected-map drawable as both
			// its normal and its alternate marker.
			for (int i = 0; i < 1; i++) {

				maxLat = Math.max(lat, maxLat);
				minLat = Math.min(lat, minLat);
				maxLng = Math.max(lon, maxLng);
				minLng = Math.min(lon, minLng);

				items.add(new CustomItem(selectedGEOPoint, "", null,
						getMarker(R.drawable.selectedmap),
						getMarker(R.drawable.selectedmap)));
			}
			zoom = SharedMethods.calculateZoom(lon - 3, lon, lat - 4, lat, width, height);

			mapController = mapView.getController();
			// The map opens at the fixed zoom level 17.
			mapController.setZoom(17);
			// the math is to find the average coordinates so we can use for
			// centering
			double centLat = (lat + lat) / 2;
			// Averaging a value with itself gives the company coordinates back, so the map is
			// centred on the marker.
			double centLon = (lon + lon) / 2;
			GeoPoint centerPOint = new GeoPoint((int) (centLat * 1E6),(int) (centLon * 1E6));
			mapView.setBuiltInZoomControls(true);
			mapController.setCenter(centerPOint);
			// populate must run after items is filled; it makes ItemizedOverlay read size and
			// createItem to build its item list before drawing.
			populate();
			mapView.invalidate();

		}

		@Override
		protected CustomItem createItem(int i) {
			return (items.get(i));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {

			super.draw(canvas, mapView, shadow);
		}

		

		@Override
		public int size() {
			return (items.size());
		}

		private Drawable getMarker(int resource) {
			Drawable marker = getResources().getDrawable(resource);

			// Bounds are set to the image's natural size, then boundCenter shifts them so the
			// image's centre sits on the map point.
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
					.getIntrinsicHeight());
			boundCenter(marker);

			return (marker);
		}

	}

	private void addActionListeners() {

		call.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dials only when a phone number is present and not empty; otherwise the tap does
				// nothing.
				if (rest.getPhn() != null
						&& rest.getPhn().length() != 0) {

					SharedMethods.callPhone(ctx, rest.getPhn());

				}

			}
		});

		nativeGoogleMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both the start and the destination are the company coordinates, so lat 52.5 and
				// lon 4.9 give saddr=52.5,4.9&daddr=52.5,4.9.
				String fullPath = "http://maps.google.com/maps?saddr="
						+ Double.toString(lat)
						+ ","
						+ Double.toString(lon)
						+ "&daddr="
						+ Double.toString(lat) + "," + Double.toString(lon);
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(fullPath));
				// Sends the intent straight to the Google Maps app's map activity instead of
				// letting the system choose a handler.
				intent.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				startActivity(intent);
			}
		});

	}



	public void responseRecievedFromWeb(Object response) {
		// Stored in a field so refreshUI, which runs later on the UI thread, can read it.
		this.response = response;
		this.refreshViewInTheUIThread();
	}

	protected void refreshViewInTheUIThread() {

		uiUpdateHandler.post(new Runnable() {
			public void run() {
				refreshUI();
			}
		});

	}

	protected void refreshUI() {
		// Only a CategoryResponse is acted on: it opens the category screen and closes this one.
		// Any other response is ignored.
		if (response instanceof CategoryResponse) {
			Intent i = new Intent(this, ValroLinCategoryImp.class);
			startActivity(i);
			finish();

		}

	}




}
