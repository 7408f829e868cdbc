/*
 * Shows one company's details on a segmented button bar that switches a shared content area
 * between the HTML description, the opening hours, a company image and an embedded map, while the
 * www and email segments hand off to a browser or mail app. Company data comes from the
 * CompanyDetailsDataManager singleton, or from the saved instance state when one exists. The
 * address gallery's selection listener drives the phone number, the map state and the arrow
 * buttons for the chosen location. Most segment taps, the phone button and the logo also post an
 * action log to the server through DwizCompanyLog on the AsyncTask thread pool.
 */
package com.valrolin.ui.implementation;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.base.BaseActivity;
import com.valrolin.beans.AdditionalLocations;
import com.valrolin.beans.CompanyDetails;
import com.valrolin.beans.CompanyImages;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.domain.Location;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.shared.ValroLinGallery;
import com.valrolin.shared.ImageDownloader;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class ValroLinCompanyDetailsImp extends BaseActivity implements
		IDWizardResponseReceiver, OnClickListener {

	/**
	 * Last object passed to responseRecievedFromDesignWizard; refreshUI only acts on it when it is
	 * a CategoryResponse.
	 */
	private Object response;
	private CompanyDetails cmpDetails;
	/**
	 * Set by the gallery's onItemSelected. The map segment, the phone button and the geocoding
	 * thread all read it, and the thread compares identity with it to drop results for a location
	 * that is no longer selected.
	 */
	private AdditionalLocations selectedLocation;
	private Button detailsSegment;
	private Button moreSegment;
	private Button mapSegment;
	private Button hoursSegment;
	private Button wwwSegment;
	private Button emailSegment;
	private ValroLinGallery addressSwipeList;
	private Button phoneButton;
	private ImageButton nxtBtn;
	private ImageButton prevBtn;
	private ImageView logo;
	private TextView title;
	private WebView companyDetailsDesc;
	private ImageView moreImg;
	/**
	 * Website with a scheme ensured; used by both the www segment and the logo click.
	 */
	private String url;
	private final ImageDownloader imageDownloader = new ImageDownloader(this);
	/**
	 * Image URL for the first entry of the company image list; set only when that list is
	 * non-empty and downloaded into moreImg on each tap of the more segment.
	 */
	private String cmp_img_url;
	/**
	 * Geocoding result, written on the background thread in getLocationDetailsForSelectedLocation.
	 */
	private Location location;
	/**
	 * Null means no map has been loaded for the current selection; the map click builds and loads
	 * a URL only while this is null, and every selection change resets it.
	 */
	private String mapUrl = null;
	private WebView mapWebView;
	private View mView;
	/**
	 * Tag string of the last tapped segment; onItemSelected compares it with the map segment's tag
	 * to decide whether the map must be reloaded.
	 */
	private String currentSelectedButtonSegment;
	private TextView rightPadding;
	private TextView leftPadding;
	private TextView companyNamePadding;
	/**
	 * Code chosen in onCreate and inserted into the logo and image URL formats.
	 */
	private String density;
	private int btnCount = 0;
	/**
	 * Written by DwizCompanyLog's background thread; 1000 is stored when the request throws an
	 * IOException.
	 */
	private int networkCode;
	private String msg;
	
	@Override
	protected void initializeUI() {
		
		if (cmpDetails.getWebsite() != null && !cmpDetails.getWebsite().startsWith("http")) {
			url = "http://" + cmpDetails.getWebsite();
		} else {
			url = cmpDetails.getWebsite();
		}
		logo = (ImageView) findViewById(R.id.logo);
		title = (TextView) findViewById(R.id.cmptit);
		detailsSegment = (Button) findViewById(R.id.details);
		detailsSegment.setOnClickListener(this);
		moreSegment = (Button) findViewById(R.id.more);
		moreSegment.setOnClickListener(this);
		mapSegment = (Button) findViewById(R.id.map);
		mapSegment.setOnClickListener(this);
		hoursSegment = (Button) findViewById(R.id.hours);
		hoursSegment.setOnClickListener(this);
		emailSegment = (Button) findViewById(R.id.email);
		emailSegment.setOnClickListener(this);
		wwwSegment = (Button) findViewById(R.id.www);
		wwwSegment.setOnClickListener(this);
		// Must run after all six segment buttons are found, because it reads their enabled states
		// and posts the first segment click.
		companyDetailsSegmentOptions();
		phoneButton = (Button) findViewById(R.id.phn);
		rightPadding = (TextView) findViewById(R.id.rightPadding);
		leftPadding = (TextView) findViewById(R.id.leftPadding);
		companyNamePadding = (TextView) findViewById(R.id.cmptitpadding);
		nxtBtn = (ImageButton) findViewById(R.id.next);
		prevBtn = (ImageButton) findViewById(R.id.prev);
		addressSwipeList = (ValroLinGallery) findViewById(R.id.addgallery);
		companyDetailsDesc = (WebView) findViewById(R.id.cmpdetails);
		// JavaScript is enabled because the description and hours are loaded into this view as
		// HTML.
		companyDetailsDesc.getSettings().setJavaScriptEnabled(true);
		companyDetailsDesc
				.setBackgroundColor(this.getResources().getColor(R.color.Black));
		mView = findViewById(R.id.mView);
		moreImg = (ImageView) findViewById(R.id.cmpmoreimg);
		mapWebView = (WebView) mView.findViewById(R.id.wMapView);
		// The map view starts disabled; only the map segment's click enables and shows it.
		mapWebView.setEnabled(false);
		// With one location the arrows are hidden and margins tightened; onItemSelected repeats
		// this for that case and also adjusts the phone button.
		if (cmpDetails.getAddiLoc().size() == 1) {
			adjustOneLocationMargins(title);
			adjustOneLocationMargins(addressSwipeList);
			nxtBtn.setVisibility(View.GONE);
			prevBtn.setVisibility(View.GONE);
			rightPadding.setVisibility(View.INVISIBLE);
			leftPadding.setVisibility(View.GONE);
			companyNamePadding.setVisibility(View.GONE);
		}
		if (cmpDetails.isCompanyLogoAvailable()) {
			// Logo URL is built from a resource format with the domain, company id and density
			// code, and is also stored as the view's tag before the download starts.
			String logo_url = String.format(
					getResources().getString(R.string.CMP_LOGO_URL),
					appState.getDomainURL(), cmpDetails.getCmp_id(), density);
			logo.setTag(logo_url);
			imageDownloader.download(logo_url, logo);
		}

		if (cmpDetails.getCmpImagesList() != null
				&& cmpDetails.getCmpImagesList().size() > 0) {

			// Only the first image of the list is ever shown.
			CompanyImages cmpImg = cmpDetails.getCmpImagesList().get(0);

			cmp_img_url = String.format(
					getResources().getString(R.string.CMP_IMAGES_URL),
					appState.getDomainURL(), cmpDetails.getCmp_id(),
					cmpImg.getArtId(), density, appState.getAdWidth(),
					appState.getAdHeight());
			moreImg.setTag(cmp_img_url);
		}
		companyDetailsSegmentValues();
		backButtonListener();

	}

	/**
	 * Hides and disables a segment when its value is blank after trimming, for example hours of "
	 * ". A null value leaves the segment visible. The enabled flags set here are what every
	 * drawable check below and in onClick reads.
	 */
	private void companyDetailsSegmentOptions() {
		if (cmpDetails.getHours() != null && cmpDetails.getHours().trim().equals("")) {
			hoursSegment.setVisibility(View.GONE);
			hoursSegment.setEnabled(false);
		}
		if (cmpDetails.getWebsite() != null && cmpDetails.getWebsite().trim().equals("")) {
			wwwSegment.setVisibility(View.GONE);
			wwwSegment.setEnabled(false);
		}
		if (cmpDetails.getEmail() != null && cmpDetails.getEmail().trim().equals("")) {
			emailSegment.setVisibility(View.GONE);
			emailSegment.setEnabled(false);
		}
		if (cmpDetails.getCmpImagesList() != null
				&& cmpDetails.getCmpImagesList().size() == 0) {
			moreSegment.setVisibility(View.GONE);
			moreSegment.setEnabled(false);
		}

		/* to set the segement drawable */
		
		
			if (hoursSegment.isEnabled() && wwwSegment.isEnabled()
				&& !emailSegment.isEnabled()) {

			// Email is the rightmost segment, so when it is disabled the last remaining enabled
			// segment gets the right-end drawable: www here when hours and www are both enabled.
			wwwSegment.setBackgroundResource(R.drawable.segment_button_right);
			
		}
		else if (hoursSegment.isEnabled() && !wwwSegment.isEnabled()
				&& !emailSegment.isEnabled()) {

			// Hours becomes the right end when www and email are both disabled.
			hoursSegment.setBackgroundResource(R.drawable.segment_button_right);
			
		} else if (!hoursSegment.isEnabled() && !wwwSegment.isEnabled()
				&& !emailSegment.isEnabled()) {

			// With hours, www and email all disabled, map is the right end.
			mapSegment.setBackgroundResource(R.drawable.segment_button_right);
			
		}

		

		/*
		 * to set initial display information
		 */
		if (cmpDetails.getCmpImagesList() != null
				&& cmpDetails.getCmpImagesList().size() > 0) {

			// The initial segment is clicked through post so it runs on the UI thread after the
			// current setup finishes; that click also sets currentSelectedButtonSegment. Images
			// present select the more segment, otherwise details.
			moreSegment.post(new Runnable() {

				@Override
				public void run() {

					moreSegment.performClick();

				}
			});
		} else {
			detailsSegment.post(new Runnable() {

				@Override
				public void run() {
					detailsSegment.performClick();
				}
			});

		}

	}

	private void companyDetailsSegmentValues() {

		setValues();
	}

	@Override
	protected void refreshUI() {
		// Dismisses the progress dialog and, for a category response, opens the category screen
		// with no transition animation.
		removeDialog(Constants.SHOW_DIALOG);
		if (response instanceof CategoryResponse) {

			Intent i = new Intent(this, ValroLinCategoryImp.class);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void responseRecievedFromDesignWizard(Object response) {
		// Stores the response for refreshUI to inspect.
		this.response = response;
		refreshViewInTheUIThread();
	}

	@Override
	protected void onResume() {
		super.onResume();
		removeDialog(Constants.SHOW_DIALOG);
		// Registered only while resumed and unregistered in onPause, so this screen receives
		// responses only while it is in the foreground.
		CategoryDataManager.getSharedInstance().registerForValroLin(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CategoryDataManager.getSharedInstance().unRegisterFromValroLin(
				this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dwcompanydetails);
		cmpDetails = CompanyDetailsDataManager.getSharedInstance()
				.getCmpDetals();
		
		// A saved state replaces the singleton's details, keeping the same company after
		// recreation.
		if (savedInstanceState != null) {
			cmpDetails = (CompanyDetails) savedInstanceState
					.getSerializable("Company_Details");
		}
		// The SCREEN resource is parsed as an integer, so a non-numeric value throws
		// NumberFormatException. For example, "10" gives "DT1", while a value other than 7 or 10
		// falls through to the display's densityDpi.
		String screen = getResources().getString(R.string.SCREEN);
		/* to set the which density drawable asset to be used  */
		if (Integer.parseInt(screen) == 7) {
			density = "DT0";

		} else if (Integer.parseInt(screen) == 10) {
			density = "DT1";

		} else {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			switch (displayMetrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				density = "D2";
				break;

			case DisplayMetrics.DENSITY_MEDIUM:
				density = "D1";
				break;

			case DisplayMetrics.DENSITY_HIGH:
				density = "D2";
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				density = "DT0";
				break;

			case DisplayMetrics.DENSITY_XXHIGH:
				density = "DT0";
				break;
			default:
				density = "DT0";
			break;
			}

		}
		// Runs only after cmpDetails and density are set.
		super.onCreate(savedInstanceState);
		
		
	}

	/**
	 * The gallery receives the whole company so it can list every location; the title shows the
	 * company name.
	 */
	private void setValues() {
		addressSwipeList.setCompanyDetailsAddress(cmpDetails);
		title.setText(cmpDetails.getCmp_name());
	}
	
	private void backButtonListener(){
		
		// The arrows move the gallery one position either way, and the selection listener below
		// updates the rest of the screen.
		nxtBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addressSwipeList.setSelection(addressSwipeList.getSelectedItemPosition()+1);
			}
		});
		prevBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addressSwipeList.setSelection(addressSwipeList.getSelectedItemPosition()-1);
				
			}
		});
		addressSwipeList.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// Number of locations, used to decide which arrows to show.
				int totCount = cmpDetails.getAddiLoc().size();
				selectedLocation = cmpDetails.getAddiLoc().get(position);
				phoneButton.setText(selectedLocation.getPhn());

				// While the map is the active segment, a new selection hides the old map. Without
				// an address, the map is disabled and the segment drawables are restored; with an
				// address, it is geocoded if needed and the map click is replayed.
				if (currentSelectedButtonSegment
						.equals(mapSegment.getTag().toString())) {

					if (null != mapWebView) {
						mapWebView.setVisibility(View.GONE);
						mapWebView.setEnabled(false);
					}

					if (!selectedLocation.hasAddress()) {
						mapSegment.setEnabled(false);
						mapButtonStatus(true);
						companyDetailsSegmentOptions();

					} else {
						mapSegment.setEnabled(true);
						getLocationDetailsForSelectedLocation();
						// Cleared so the replayed map click builds a URL for the new location
						// instead of keeping the old one.
						mapUrl = null;
						mapSegment.post(new Runnable() {

							@Override
							public void run() {
								mapSegment.performClick();
							}
						});

					}
				} else {

					// Any other active segment only drops the old map, so the next map tap loads
					// the new location.
					mapUrl = null;
					mapWebView.setEnabled(false);
					mapWebView.setVisibility(View.GONE);
				}

				/*
				 * the map segment is only available when the selected
				 * location has an address
				 */
				if (!selectedLocation.hasAddress()) {
					mapSegment.setEnabled(false);
				} else {
					mapSegment.setEnabled(true);
				}

				// For example, with three locations position 2 shows only prev, position 0 only
				// next, and position 1 both. INVISIBLE keeps the arrow's space in the layout,
				// while GONE removes it.
				if (position == totCount - 1 && totCount > 1) {
					prevBtn.setVisibility(View.VISIBLE);
					nxtBtn.setVisibility(View.INVISIBLE);
					rightPadding.setVisibility(View.VISIBLE);
					leftPadding.setVisibility(View.VISIBLE);
					companyNamePadding.setVisibility(View.VISIBLE);

				} else if (position == 0 && totCount > 1) {
					nxtBtn.setVisibility(View.VISIBLE);
					prevBtn.setVisibility(View.INVISIBLE);
					rightPadding.setVisibility(View.VISIBLE);
					leftPadding.setVisibility(View.VISIBLE);
					companyNamePadding.setVisibility(View.VISIBLE);

				} else if (totCount == 1) {
					adjustOneLocationMargins(phoneButton, true);
					adjustOneLocationMargins(title);
					adjustOneLocationMargins(addressSwipeList);
					nxtBtn.setVisibility(View.GONE);
					prevBtn.setVisibility(View.GONE);
					rightPadding.setVisibility(View.INVISIBLE);
					leftPadding.setVisibility(View.GONE);
					companyNamePadding.setVisibility(View.GONE);

				} else {
					prevBtn.setVisibility(View.VISIBLE);
					nxtBtn.setVisibility(View.VISIBLE);
					rightPadding.setVisibility(View.VISIBLE);
					leftPadding.setVisibility(View.VISIBLE);
					companyNamePadding.setVisibility(View.VISIBLE);

				}
				/*
				 * When the call button is pressed the device will be dialed
				 * with selected location number.
				 */
				phoneButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DwizCompanyLog companyLog = new DwizCompanyLog();
						// The thread-pool executor lets several logs run in parallel instead of
						// queuing on AsyncTask's default serial executor.
						companyLog.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, Constants.PHONE_BUTTON);
						SharedMethods.callPhone(getApplicationContext(),
								selectedLocation.getPhn());
					}
				});
				
				/*
				 * When the logo is pressed the browser will open with given url
				 * which is saved in the company details page.
				 */
				logo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						SharedMethods.logError("Logo Pressed");
						DwizCompanyLog companyLog = new DwizCompanyLog();
						companyLog.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, Constants.COMPANY_IMAGE);
						// The browser opens only when a website exists and the company has a logo.
						if (url != null && url.length() != 0
								&& cmpDetails.isCompanyLogoAvailable()) {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(url));

							startActivity(browserIntent);
						}
					}
				});
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}		
	
	/**
	 * Shorthand that leaves the right margin as it is.
	 */
	private void adjustOneLocationMargins(View w) {
		adjustOneLocationMargins( w, false );
	}
		
	private void adjustOneLocationMargins(View w, boolean adjustRight) {
		// The cast requires the view to sit in a LinearLayout; the left margin is fixed at 5 and,
		// with adjustRight, the right margin becomes the next arrow's current width.
		LinearLayout.LayoutParams params = (LayoutParams) w.getLayoutParams();
		params.setMargins(5, params.topMargin, adjustRight ? nxtBtn.getWidth() : params.rightMargin, params.leftMargin);
		w.setLayoutParams(params);
		
	}

	private void getLocationDetailsForSelectedLocation() {
		

		/* To find the location instant latitute and longitude */

		if (selectedLocation.getLat() == 0.0
				&& selectedLocation.getLon() == 0.0) {
			// Html.fromHtml strips markup from the address so plain text is sent to the geocoder.
			final Spanned mapSpn = Html.fromHtml(selectedLocation.getAddress());
			// Captured so the thread writes to the location it started with, even if the selection
			// changes meanwhile.
			final AdditionalLocations geocoded = selectedLocation;

			if (selectedLocation.hasAddress()) {
				new Thread() {
					@Override
					public void run() {
						location = SharedMethods.getLocationInfo(mapSpn.toString());

						// Accepted only on status "Ok" in any letter case and when both
						// coordinates are non-zero; anything else leaves the location at 0.0.
						if ("Ok".equalsIgnoreCase(location.getStatus())
								&& location.getLat() != 0.0
								&& location.getLng() != 0.0) {
							geocoded.setLat(location.getLat());
							geocoded.setLon(location.getLng());
							mapSegment.post(new Runnable() {
								@Override
								public void run() {
									// Loads the map only if the user has not moved to another
									// location while the lookup ran.
									if (geocoded == selectedLocation) {
										mapUrl = String.format(getResources().getString(R.string.MAP_URL),
												geocoded.getLat(), geocoded.getLon());
										mapWebView.loadUrl(mapUrl);
									}
								}
							});
						}
					}
				}.start();
			}
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the company across recreation; onCreate and onRestoreInstanceState read it back
		// under the same key.
		outState.putSerializable("Company_Details", cmpDetails);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			cmpDetails = (CompanyDetails) savedInstanceState
					.getSerializable("Company_Details");

		}
	}

	@Override
	public void onClick(View v) {
		// Each segment branch records its tag, switches the content area, resets every segment
		// drawable and marks its own as selected.
		if (v == detailsSegment) {
			currentSelectedButtonSegment = detailsSegment.getTag().toString();
			moreImg.setVisibility(View.GONE);
			mView.setVisibility(View.GONE);
			companyDetailsDesc.setVisibility(View.VISIBLE);
			// Null base URL and "text/html" make the description render as HTML.
			companyDetailsDesc.loadDataWithBaseURL(null,
					cmpDetails.getDescription(), "text/html", "utf-8", null);
			detailsSegment.setBackgroundResource(R.drawable.segment_button_left_on);
			moreSegment.setBackgroundResource(R.drawable.segment_button_center);
			mapSegment.setBackgroundResource(R.drawable.segment_button_center);
			wwwSegment.setBackgroundResource(R.drawable.segment_button_center);
			hoursSegment
					.setBackgroundResource(R.drawable.segment_button_center);
			emailSegment.setBackgroundResource(R.drawable.segment_button_right);
			// After all drawables are reset, the right-end shape is reapplied to whichever segment
			// is now rightmost, because email may be hidden.
			if ((hoursSegment.isEnabled()) && (wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				wwwSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				hoursSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((!hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				mapSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			}
		} else if (v == moreSegment) {
			currentSelectedButtonSegment = moreSegment.getTag().toString();
			// The image is downloaded again on each tap of this segment.
			imageDownloader.download(cmp_img_url, moreImg);
			moreImg.setVisibility(View.VISIBLE);
			companyDetailsDesc.setVisibility(View.GONE);
			mView.setVisibility(View.GONE);
			detailsSegment.setBackgroundResource(R.drawable.segment_button_left);
			moreSegment
					.setBackgroundResource(R.drawable.segment_button_center_on);

			mapSegment.setBackgroundResource(R.drawable.segment_button_center);
			wwwSegment.setBackgroundResource(R.drawable.segment_button_center);
			hoursSegment
					.setBackgroundResource(R.drawable.segment_button_center);
			emailSegment.setBackgroundResource(R.drawable.segment_button_right);

			if ((hoursSegment.isEnabled()) && (wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				wwwSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				hoursSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((!hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				mapSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			}
		} else if (v == mapSegment) {
			currentSelectedButtonSegment = mapSegment.getTag().toString();
			moreImg.setVisibility(View.GONE);
			companyDetailsDesc.setVisibility(View.GONE);
			mView.setVisibility(View.VISIBLE);
			// Geocoding starts here, but the URL below may still use 0.0 coordinates; if the
			// lookup succeeds, its posted runnable reloads the map with the real ones.
			getLocationDetailsForSelectedLocation();
			if (mapUrl == null) {

				mapUrl = String.format(
						getResources().getString(R.string.MAP_URL),
						selectedLocation.getLat(), selectedLocation.getLon());
				mapWebView.getSettings().setJavaScriptEnabled(true);
				// A plain WebViewClient keeps page navigation inside this WebView instead of
				// opening a browser.
				mapWebView.setWebViewClient(new WebViewClient());
				mapWebView.loadUrl(mapUrl);
				
			}
			mapWebView.setVisibility(View.VISIBLE);
			mapWebView.setEnabled(true);
			// False selects the map's highlighted drawable.
			mapButtonStatus(false);
			DwizCompanyLog companyLog = new DwizCompanyLog();
			companyLog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.MAP_BUTTON);
		} else if (v == wwwSegment) {
			// The content area is left unchanged; only the browser is opened and the right-end
			// drawable refreshed.
			currentSelectedButtonSegment = wwwSegment.getTag().toString();
			if (url != null && url.length() != 0) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(browserIntent);
			}
			emailSegment.setBackgroundResource(R.drawable.segment_button_right);
			if ((hoursSegment.isEnabled()) && (wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				// Www as the right end is shown highlighted here because it was just tapped.
				wwwSegment
						.setBackgroundResource(R.drawable.segment_button_right_on);

			} else if ((hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				hoursSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((!hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				mapSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			}
			DwizCompanyLog companyLog = new DwizCompanyLog();
			companyLog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.WEBSITE_BUTTON);
		} else if (v == hoursSegment) {
			currentSelectedButtonSegment = hoursSegment.getTag().toString();
			moreImg.setVisibility(View.GONE);
			mView.setVisibility(View.GONE);
			companyDetailsDesc.setVisibility(View.VISIBLE);
			companyDetailsDesc.loadDataWithBaseURL(null,
					cmpDetails.getHours(), "text/html", "utf-8", null);
			detailsSegment.setBackgroundResource(R.drawable.segment_button_left);
			moreSegment.setBackgroundResource(R.drawable.segment_button_center);
			mapSegment.setBackgroundResource(R.drawable.segment_button_center);
			wwwSegment.setBackgroundResource(R.drawable.segment_button_center);
			hoursSegment
					.setBackgroundResource(R.drawable.segment_button_center_on);
			emailSegment.setBackgroundResource(R.drawable.segment_button_right);
			if ((hoursSegment.isEnabled()) && (wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				wwwSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			} else if ((hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				// Hours as the right end takes the highlighted right drawable.
				hoursSegment
						.setBackgroundResource(R.drawable.segment_button_right_on);

			} else if ((!hoursSegment.isEnabled())
					&& (!wwwSegment.isEnabled())
					&& (!emailSegment.isEnabled())) {

				mapSegment
						.setBackgroundResource(R.drawable.segment_button_right);

			}
			DwizCompanyLog companyLog = new DwizCompanyLog();
			companyLog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.HOURS_BUTTON);
		} else if (v == emailSegment) {
			currentSelectedButtonSegment = emailSegment.getTag().toString();
			// Email content is not shown in the app; SharedMethods.sendEmail receives the address.
			SharedMethods.sendEmail(this, cmpDetails.getEmail());
			emailSegment.setBackgroundResource(R.drawable.segment_button_right);
			DwizCompanyLog companyLog = new DwizCompanyLog();
			companyLog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Constants.EMAIL_BUTTON);
		}

	}

	/**
	 * True gives the map a plain drawable, false a highlighted one. When map is the rightmost
	 * enabled segment and is disabled, its text is also greyed.
	 */
	private void mapButtonStatus(Boolean isDisable) {

		detailsSegment.setBackgroundResource(R.drawable.segment_button_left);
		moreSegment.setBackgroundResource(R.drawable.segment_button_center);
		if (isDisable) {
			mapSegment.setBackgroundResource(R.drawable.segment_button_center);
		} else {
			mapSegment
					.setBackgroundResource(R.drawable.segment_button_center_on);

		}
		wwwSegment.setBackgroundResource(R.drawable.segment_button_center);
		hoursSegment.setBackgroundResource(R.drawable.segment_button_center);
		emailSegment.setBackgroundResource(R.drawable.segment_button_right);
		if ((hoursSegment.isEnabled()) && (wwwSegment.isEnabled())
				&& (!emailSegment.isEnabled())) {

			wwwSegment.setBackgroundResource(R.drawable.segment_button_right);

		} else if ((hoursSegment.isEnabled()) && (!wwwSegment.isEnabled())
				&& (!emailSegment.isEnabled())) {

			hoursSegment.setBackgroundResource(R.drawable.segment_button_right);

		} else if ((!hoursSegment.isEnabled()) && (!wwwSegment.isEnabled())
				&& (!emailSegment.isEnabled())) {

			if (!isDisable) {
				mapSegment
						.setBackgroundResource(R.drawable.segment_button_right_on);
			} else {
				mapSegment.setTextColor(getResources().getColor(
						R.color.segment_disable_text_color));
				mapSegment.setBackgroundResource(R.drawable.segment_button_right);
			}

		}

	}

	/**
	 * Posts a form body such as "visitID=V&companyID=C&actionID=N" to the domain's
	 * logCompanyAction.json endpoint, where N is the first argument of executeOnExecutor.
	 */
	class DwizCompanyLog extends AsyncTask<Integer, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Integer...actionIds) {
			HttpURLConnection connection = null;
			String val = "";
			Boolean isSuccess = false;
			try {
				// The body is built before the connection is opened, so val holds it even if
				// opening fails.
				String baseUrl = appState.getDomainURL()
						+ "/api/logCompanyAction.json";
				StringBuilder sb = new StringBuilder();
				sb.append("visitID").append("=")
						.append(appState.getVisitId()).append("&");
				sb.append("companyID").append("=")
						.append(cmpDetails.getCmp_id()).append("&");
				sb.append("actionID").append("=")
						.append(actionIds[0]);
				val = sb.toString();

				URL url = new URL(baseUrl);

				connection = (HttpURLConnection) url.openConnection();

				connection.addRequestProperty("Content-Encoding", "gzip");
			} catch (final Exception e) {
			}
			try {
				
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				PrintWriter out = new PrintWriter(connection.getOutputStream());
				if (val != null) {
					out.print(val);
				}
				out.close();
				// getResponseCode sends the request, so the later connect call is ignored as the
				// connection is already open.
				networkCode = connection.getResponseCode();
				msg = connection.getResponseMessage();
				connection.connect();
				final byte[] responseGzip = SharedMethods
						.readFullResponse(connection);
	
				String res = new String(responseGzip);				
				// Boolean(String) is true only for "true" in any letter case; any other body gives
				// false.
				isSuccess = new Boolean(res);					

			} catch (final IOException e) {
				networkCode = 1000;
				
			} 

			return isSuccess;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			
		}

		@Override
		protected void onPreExecute() {
		
		}

		@Override
		protected void onPostExecute(Boolean sResponse) {
			// The result is only logged; no screen state depends on it.
			SharedMethods.logError("Response" + sResponse);
		}

	}
}
