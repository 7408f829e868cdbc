/*
 * Runs a dashboard screen where the user searches a site's business headings or people, picks a
 * sub-domain and opens an advertiser's details. initializeUI finds the views, copies the site
 * user's settings into the shared appState through setValues, and shows a sub-domain picker when
 * none is saved. User actions send requests through shared data-manager singletons, which reply
 * through responseRecievedFromDesignWizard; that stores the response and asks for refreshUI, where
 * the response's type decides the next screen or the error shown. Registration with those managers
 * is made in onResume and dropped in onPause. Typing in the search field starts an AsyncTask that
 * posts the term to the headings endpoint and installs a new suggestion adapter.
 */
package com.valrolin.ui.implementation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.adapters.AutoCompleteAdapter;
import com.valrolin.adapters.MenuAdapter;
import com.valrolin.adapters.SettingsAdapter;
import com.valrolin.base.BaseActivity;
import com.valrolin.beans.SiteHeadings;
import com.valrolin.beans.SiteUser;
import com.valrolin.beans.SubDomains;
import com.valrolin.common.Constants;
import com.valrolin.common.SharedMethods;
import com.valrolin.datamanagers.CategoryDataManager;
import com.valrolin.datamanagers.CompanyDetailsDataManager;
import com.valrolin.datamanagers.PeopleSearchDataManager;
import com.valrolin.datamanagers.SearchDataManager;
import com.valrolin.datamanagers.SiteConfigDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.CategoryResponse;
import com.valrolin.response.CompanyDetailsResponse;
import com.valrolin.response.DashBoardSearchResponse;
import com.valrolin.response.HeadingResponse;
import com.valrolin.response.SIteConfigurationResponse;
import com.valrolin.response.SearchResponse;
import com.valrolin.shared.DataSerializer;
import com.valrolin.shared.ValroLinFooter;
import com.valrolin.shared.ValroLinGallery;
import com.valrolin.shared.ImageDownloader;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Acts as the response receiver for the data managers, as the text watcher that drives heading
 * suggestions, and as the first key listener on the search field.
 */
public class DesignWizardDashBoardImp extends BaseActivity implements IDWizardResponseReceiver, TextWatcher, View.OnKeyListener{
	private RelativeLayout mainLayout;
	private ValroLinGallery menuGal;
	private GridView menuView;
	private LinearLayout dotCounts;
	/**
	 * Static, so the dots are shared by every instance of this screen; initializeUI rebuilds them
	 * with one gray dot per gallery item.
	 */
	private static ImageView[] dotImg;
	private static TextView[] dotText;
	/**
	 * Number of gallery items, set only when the gallery exists; in the grid layout it stays 0, so
	 * the dot-reset loops do nothing.
	 */
	private int dCount;
	private AutoCompleteTextView searchText;
	private ArrayList<String> arry;
	/**
	 * selectedValue holds the search text of the last tapped heading or typed business query and
	 * is passed on as the "Selected String" extra; hint holds the site label used in the search
	 * hint.
	 */
	private String selectedValue,hint;
	private GradientDrawable mainGradient;
	private GradientDrawable buttonGradient;
	private GradientDrawable panelGradient;
	private ImageButton searchBtn;
	private ViewStub stubErrorMsg;
	private View inflatedErrorMsg;
	private TextView txtErrorMsg;
	/**
	 * searchVal is the trimmed typed query, sent as the "White" extra after a people search
	 * succeeds; siteLbl and domainUrl are picked in the sub-domain dialog and copied into appState
	 * only once the site configuration succeeds.
	 */
	private String searchVal,advertisementImageName,siteLbl;
	private ImageView siteAd;
	private RadioGroup business, people;
	private SiteUser usr;
	private TableLayout panelLayout;
	private final ImageDownloader imageDownloader = new ImageDownloader(this);
	/**
	 * Restored from and saved to the instance state under "Sub_Domain".
	 */
	private SubDomains domain = null;
	private boolean isDomainSaved = false;
	private ValroLinFooter footer;
	/**
	 * Toggled by the business/people radio group; chooses which data manager the search button
	 * calls.
	 */
	private boolean isPeople;
	private AutoCompleteAdapter suggestedAdapter;
	private ArrayList<String> termsArry;
	/**
	 * The latest suggestion task, cancelled whenever the text changes again.
	 */
	private AsyncTask<String, Void, ArrayList<String>> backgroundTask;
	private String autoSelectedValue = "",domainUrl;
	private Dialog domainDialog;
	 /**
	  * dash, msg and networkCode are written by getHeadings on the background thread, and
	  * onPostExecute reads networkCode to decide whether to show the result.
	  */
	 private HeadingResponse dash;
	    private String msg;
		private int networkCode;
		/**
		 * Created in initializeUI before addActionListeners, because the suggestion click listener
		 * posts to it.
		 */
		private Handler autoCompleteHandler;
	    @Override
	    protected void initializeUI()  {

	        panelLayout = (TableLayout) findViewById(R.id.panel);
	        footer = (ValroLinFooter) findViewById(R.id.layoutfooter);
	        footer.setActivity(this);
	        mainLayout = (RelativeLayout) findViewById(R.id.dashboard);
	        dotCounts = (LinearLayout) findViewById(R.id.image_count);
	        // The gallery and the grid belong to the two dashboard layouts, so either lookup may
	        // return null; the branches below check which one is present.
	        menuGal = (ValroLinGallery) findViewById(R.id.gallery);
	        menuView = (GridView) findViewById(R.id.gridView);
	        arry = new ArrayList<String>();
	        // The adapter starts empty and is attached to the search field only when suggestions
	        // arrive.
	        suggestedAdapter = new AutoCompleteAdapter(DesignWizardDashBoardImp.this,R.layout.heading_list_row, arry);
	        searchText = (AutoCompleteTextView) findViewById(R.id.searchtext);
	        // This threshold is replaced at once by addTextListener, which sets 2.
	        searchText.setThreshold(1);
			addTextListener();
			searchText.setOnKeyListener(this);
	        business = (RadioGroup) findViewById(R.id.designtab);
	        business.check(R.id.btnbusiness);
	        searchBtn = (ImageButton) findViewById(R.id.search);
	        siteAd = (ImageView) findViewById(R.id.ad);
	        // setValues uses the search field, ad image and search button found above, so it must
	        // come after these lookups and before the listeners are added.
	        setValues();
	        if (menuGal != null) {
	            // One gray dot per gallery item; the selection listener later turns the selected
	            // dot white.
	            dCount = menuGal.getAdapter().getCount();
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                    LinearLayout.LayoutParams.WRAP_CONTENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
	            dotText = new TextView[dCount];
	            dotImg = new ImageView[dCount];
	            for (int i = 0; i < dCount; i++) {
	                dotImg[i] = new ImageView(this);
	                dotImg[i].setBackgroundDrawable(getResources().getDrawable(
	                        R.drawable.gray));
	                dotCounts.addView(dotImg[i]);
	            }
	        } else if (menuView != null
	                && menuView.getAdapter().getCount() > 9) {
	            // A grid with more than 9 headings gets a bottom padding of 140 pixels, e.g. 12
	            // headings leave room under the last row; the top padding copies the left padding
	            // value.
	            menuView.setPadding(menuView.getPaddingLeft(),
	                    menuView.getPaddingLeft(), menuView.getPaddingRight(),
	                    140);
	        }

	        // The error stub is inflated once, when the field is still null; listeners and
	        // refreshUI write messages into txtErrorMsg through getTxtErrorMsg.
	        if (stubErrorMsg == null) {
	            stubErrorMsg = (ViewStub) findViewById(R.id.loginStubErrorMsg);
	            inflatedErrorMsg = stubErrorMsg.inflate();
	            txtErrorMsg = (TextView) inflatedErrorMsg
	                    .findViewById(R.id.loginTVError);
	        }
	        // Without a saved domain, the user must choose one from the sub-domain dialog.
	        isDomainSaved = appState.isDomainSaved();
	        if (!isDomainSaved) {
	            displaySubDomains();
	        }
	        autoCompleteHandler = new Handler();
	        addActionListeners();
	    }

	/**
	 * Business mode: suggestions open after two characters, which matches the length check in
	 * onTextChanged.
	 */
	private void addTextListener() {
		searchText.setThreshold(2);
		searchText.addTextChangedListener(this);
		
		
	}
	/**
	 * People mode: no heading suggestions are fetched while the watcher is removed.
	 */
	private void removeTextListener() {
		// A threshold beyond the current text length keeps the suggestion popup closed
		searchText.setThreshold(searchText.getText().length() + 10);
		searchText.removeTextChangedListener(this);
		searchText.refreshDrawableState();
		
		
		
	}
	 /**
	  * Runs after a response has been stored in the response field; each branch checks the
	  * response code against CONNECTION_SUCCESS and either opens the next screen or shows
	  * NO_NETWRK_MSG.
	  */
	 @Override
	    protected void refreshUI() {
	    	
	    
	    	
	    	// A successful result opens the white-pages screen with the typed query under the key
	    	// "White".
	    	if(response instanceof DashBoardSearchResponse){
        		removeDialog(Constants.SHOW_DIALOG);
	    		 int respCode = ( (DashBoardSearchResponse)response).getResponseCode();
        		if(respCode == Constants.CONNECTION_SUCCESS)
        		{
        				          
	    		Intent i = new Intent(this, ValroLinWhitePagesImp.class);
	            i.putExtra("White",searchVal);
	            
	            startActivity(i);
	            overridePendingTransition(0,0);
        		}
        		else
				{
					getTxtErrorMsg().setText(getResources().getString(R.string.NO_NETWRK_MSG));
				}
			}
	    	else if(response instanceof SIteConfigurationResponse){
	    		removeDialog(Constants.SHOW_DIALOG);
	    		 int respCode = ( (SIteConfigurationResponse)response).getResponseCode();
		    	if(respCode == Constants.CONNECTION_SUCCESS)
		    	{		    		
	    		if (domainDialog != null && domainDialog.isShowing()) {
	    			domainDialog.dismiss();
	    		}

	    		// The chosen URL and label are committed only after the site configuration
	    		// succeeds.
	    		appState.setDomainURL(domainUrl);
	    		appState.setSiteLable(siteLbl);
	    		DataSerializer.initPref(Constants.SAVE_DOMAIN);
		        usr = SiteConfigDataManager.getSharedInstance().getSiteUsr();
		        // Restarting with this activity's own intent rebuilds the screen, including the
		        // layout choice in onCreate, for the new site; finish removes the old instance.
		        startActivity(getIntent());
	            finish();
		    	}
		    	else
				{
					alert(getResources().getString(R.string.NO_NETWRK_MSG));
				}
	    	}
	    	else if(response instanceof CompanyDetailsResponse){
	    		removeDialog(Constants.SHOW_DIALOG);
	    		int respCode = ((CompanyDetailsResponse)response).getResponseCode();
				if(respCode == Constants.CONNECTION_SUCCESS)
	    		{
	    		Intent i = new Intent(this,ValroLinCompanyDetailsImp.class);
	    		startActivity(i);
	    		}
	    		else
				{
					getTxtErrorMsg().setText(getResources().getString(R.string.NO_NETWRK_MSG));
				}
	    	}
	    	else if(response instanceof  CategoryResponse){
	    		removeDialog(Constants.SHOW_DIALOG);
	    		int respCode = ((CategoryResponse)response).getResponseCode();
				if(respCode == Constants.CONNECTION_SUCCESS)
	    		{
	    		Intent i = new Intent(this,ValroLinCategoryImp.class);
				Bundle bundle = new Bundle();
				bundle.putString("Selected String", selectedValue);
				i.putExtras(bundle);
	            startActivity(i);
	            overridePendingTransition(0,0);
	    		}
	    		else
				{
					getTxtErrorMsg().setText(getResources().getString(R.string.NO_NETWRK_MSG));
				}
	    	}
	    	else
	    	{
	    		 SearchResponse res = (SearchResponse)response;
	 	        int respCode = res.getResponseCode();
	 	        if(respCode == Constants.CONNECTION_SUCCESS)
	    		{
	    		Intent i = new Intent(this, DesignWizardSearchListImp.class);
				Bundle bundle = new Bundle();
				bundle.putString("Selected String", selectedValue);
				i.putExtras(bundle);
	            startActivity(i);
	            overridePendingTransition(0,0);
	    		}
	    		else
				{	
	    			// Only the failure path removes the progress dialog here; after a successful
	    			// move, onResume removes it when this screen comes back.
	    			removeDialog(Constants.SHOW_DIALOG);
					getTxtErrorMsg().setText(getResources().getString(R.string.NO_NETWRK_MSG));
				}
	    	}
	    	
	    }

	    /**
	     * Shows a modal message titled with the app name, with a single OK button that dismisses
	     * it.
	     */
	    private void alert(String body) {
			 final AlertDialog alertDialog = new AlertDialog.Builder(this)
	            .create();
			 alertDialog.setTitle(getResources().getString(R.string.app_name));
			 alertDialog.setMessage(body);
			 alertDialog.setButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					alertDialog.dismiss();
				}
			});
			 
			alertDialog.show();
		
		}




		/**
		 * Clears any progress dialog left from before the user moved away, then registers with the
		 * five data managers whose replies refreshUI handles.
		 */
		@Override
	    protected void onResume() {
	    	super.onResume();
	    	removeDialog(Constants.SHOW_DIALOG);
	    	SearchDataManager.getSharedInstance()
	        .registerForValroLin(this);
	    	PeopleSearchDataManager.getSharedInstance().registerForValroLin(this);
	    	SiteConfigDataManager.getSharedInstance().registerForValroLin(this);
	    	CompanyDetailsDataManager.getSharedInstance().registerForValroLin(this);
	    	CategoryDataManager.getSharedInstance().registerForValroLin(this);
	    }
	    
	    
	    
	    /**
	     * Unregisters from the same five managers registered in onResume.
	     */
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	SearchDataManager.getSharedInstance()
	        .unRegisterFromValroLin(this);
	    	PeopleSearchDataManager.getSharedInstance().unRegisterFromValroLin(this);
	    	SiteConfigDataManager.getSharedInstance().unRegisterFromValroLin(this);
	    	CompanyDetailsDataManager.getSharedInstance().unRegisterFromValroLin(this);
	    	CategoryDataManager.getSharedInstance().unRegisterFromValroLin(this);
	    }
	    
	    
	  

	    /**
	     * Picks between the gallery dashboard with an advertisement image (dwdashboard) and the
	     * grid dashboard (designwizardsgriddashboard), then calls super.onCreate last. The image
	     * name comes from the saved "Image" key, else the site user, else ApplicationUser; e.g. a
	     * restored bundle whose "Image" is null selects the grid layout.
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	// The custom title feature must be requested before any setContentView call.
	    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    	usr = SiteConfigDataManager.getSharedInstance().getSiteUsr();

	    	// Default layout, kept when neither the site user nor ApplicationUser is available.
	    	setContentView(R.layout.dwdashboard);
	            
	    	  
	    	if(savedInstanceState!=null)
	    	{
	    		advertisementImageName = savedInstanceState.getString("Image");
	    		domain = (SubDomains) savedInstanceState.getSerializable("Sub_Domain");
	    		isDomainSaved = savedInstanceState.getBoolean("SavedDomain");
	    		if(advertisementImageName!=null)
	    		{
	    			setContentView(R.layout.dwdashboard);
	    		}
	    		else
	    		{
	    			setContentView(R.layout.designwizardsgriddashboard);
	    		}
	    	}
	    	else
	    	{
	    		SharedMethods.logError("Saved Instance null");
	    		if(usr!=null)
	    		{
	    			if(usr.getImageName()!=null)
	    			{
	    				setContentView(R.layout.dwdashboard);
	    			}
	    			else
        			{
        				setContentView(R.layout.designwizardsgriddashboard);
        			}
	    		}
	    		else{
	    		SharedMethods.logError("User null");
	    		if(ApplicationUser.getSharedInstance() != null)
	    		{
	    			if(ApplicationUser.getSharedInstance().getUrlImagename()!=null)
	    			{
	    				setContentView(R.layout.dwdashboard);
	    			}
	    			else
	    			{
	    				setContentView(R.layout.designwizardsgriddashboard);
	    			}
	    		}
	    		else
	    		{
	    			SharedMethods.logError("AppState null");
	    		}
	    		}
	    	}
	    	
	    	super.onCreate(savedInstanceState);   
	                    
	    }


		/**
		 * Builds a non-cancelable, untitled dialog that lists the sub-domains. With exactly one
		 * sub-domain no dialog is shown: it is taken directly for the hint and the domain URL.
		 * With several, a tap requests that site's configuration, and the reply is handled in
		 * refreshUI. A null or empty list does nothing.
		 */
		private void displaySubDomains() {
			
	    	domainDialog = new Dialog(this,
					R.style.customeDialog);
			// These parameters make the dialog full width and are applied after show().
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			View reviewView = LayoutInflater.from(this).inflate(
					R.layout.dwsubdomaindialog, null);
			domainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			domainDialog.setCancelable(false);
			domainDialog.setContentView(reviewView);
			final ArrayList<SubDomains> dmnList = appState.getSubDomains();
			if (dmnList != null && dmnList.size() > 0) {
				if (dmnList.size() == 1) {
					if (appState != null) {
						final ArrayList<SubDomains> subList = appState
								.getSubDomains();
						domain = subList.get(0);
					}
					searchText
							.setHint((getResources().getString(R.string.SEARCH_NEAR))
									+ " " + domain.getLbl());
					  appState.setDomainURL("http://m."+domain.getUrl());
				
				} else {
					ListView dmnName = (ListView) reviewView
							.findViewById(R.id.dmnname);
					SettingsAdapter settingAdp = new SettingsAdapter(this, R.layout.dwsettingsrow, dmnList);
					dmnName.setAdapter(settingAdp);
					dmnName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							// The progress dialog shown here is removed when the site
							// configuration response reaches refreshUI.
							showDialog(Constants.SHOW_DIALOG);
							SubDomains domain = dmnList.get(position);
							domainUrl = "http://m."+domain.getUrl();
							siteLbl =  domain.getLbl();
							SharedMethods.logError("Selected URL " + domainUrl);
							SiteConfigDataManager.getSharedInstance().getSiteConfigurations(domainUrl);							
						}
					});
					domainDialog.show();
					domainDialog.getWindow().setAttributes(lp);
				}
			} 

		
		}

	


	

		/**
		 * Copies the site user's settings into appState when a user is loaded, fills either the ad
		 * image or the heading grid, then colors the title, background, search button and panel
		 * from appState. Each color string must be accepted by Color.parseColor, which throws on
		 * an unknown format.
		 */
		private void setValues() {

	        if (usr != null) {
	        	appState.setVisitId(usr.getVisitId());
	        	appState.setSiteColor(usr.getSiteColor());
	        	appState.setMaxColor(usr.getMaxColor());
	        	appState.setMinColor(usr.getMinColor());
	        	appState.setFontColor(usr.getFontColor());
	        	appState.setSecondaryFontColor(usr.getSecondaryFontColor());
	        	appState.setSecondarySiteColor(usr.getSecondarySiteColor());
	        	appState.setPanelColor(usr.getPanelCOlor());
	        	appState.setHomeMaxColor(usr.getHomeMaxColor());
	        	appState.setHomeMinColor(usr.getHomeMInCOlor());
	        	appState.setHomeMiddleColor(usr.getHomeMiddleColor());
	        	appState.setMiddleColor(usr.getMiddleColor());
	        	appState.setHeading_lbls(usr.getSiteHeadings());
	        	appState.setUrlImagename(usr.getImageName());
	        	appState.setAdvertisementCmpId(usr.getCmpId());
	        	appState.setSubDomains(usr.getSubDomains());
	        	SharedMethods.logError("User Not NUll");
	        }
	        
	        
	        if (appState.getUrlImagename() != null ) {
	        	DisplayMetrics metrics = new DisplayMetrics();
	            getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        	String imageUrl = appState.getDomainURL() + "/img/maa/" + appState.getUrlImagename()+"?w="+metrics.density;
	        	imageDownloader.download(imageUrl, siteAd);
	        	SharedMethods.logError("Image URL : " + imageUrl);
	        	// Top padding is scaled by the whole part of the density: 10 stays 10 at density
	        	// 1.5 and becomes 20 at density 2.0.
	        	siteAd.setPadding(siteAd.getPaddingLeft(), (int) (siteAd.getPaddingTop() * Math.floor(metrics.density)), siteAd.getPaddingRight(), siteAd.getPaddingBottom());
	        	
	        	

	        }
	        else
	        {
	        	// Without an image name, the headings fill the grid as a menu; a cache color hint
	        	// of 0 is transparent, so the gradient stays visible while scrolling.
	        	menuView.setAdapter(new MenuAdapter(DesignWizardDashBoardImp.this,(appState.getHeading_lbls()),appState));
	        	menuView.setCacheColorHint(0);
	        }
	        
	       hint = appState.getSiteLable();
	        searchText.setHint((getResources().getString(R.string.SEARCH_NEAR)) + " "
	                + hint);
	        if (appState == null) {

	            SharedMethods.logError("Application Null");
	        } else {

	            SharedMethods.logError("Application NOt Null");
	        }
			title.setBackgroundColor(Color.parseColor(appState.getSiteColor()));
	        titleName.setTextColor(Color.parseColor(appState.getFontColor()));
			// Gradients run from min through middle to max color; the home colors paint the
			// background and the plain colors the search button.
			int[] colors = { Color.parseColor(appState.getHomeMinColor()), Color.parseColor(appState.getHomeMiddleColor()), Color.parseColor(appState.getHomeMaxColor())};

			
			mainGradient = SharedMethods.drawGradient(colors);
			int[] buttonColors = { Color.parseColor(appState.getMinColor()), Color.parseColor(appState.getMiddleColor()), Color.parseColor(appState.getMaxColor())};
			
			buttonGradient = SharedMethods.drawGradient(buttonColors);
			mainLayout.setBackgroundDrawable(mainGradient);
			GradientDrawable searchGradient  = SharedMethods.drawGradientSearch(buttonColors,searchText.getHeight());
			searchBtn.setBackgroundDrawable(searchGradient);
	        
			
			
	        if (menuGal != null) {
	            menuGal.setResourceImages((appState.getHeading_lbls()),appState);
	        }
	        // The same panel color at all three stops gives a flat fill through the gradient
	        // helper.
	        int[] panelColors = { Color.parseColor(appState.getPanelColor()), Color.parseColor(appState.getPanelColor()), Color.parseColor(appState.getPanelColor())};
			panelGradient = SharedMethods.drawGradientPanel(panelColors);
			panelLayout.setBackgroundDrawable(panelGradient);

	    }  
	    /**
	     * Wires every user action: heading taps and typed searches send search requests, the ad
	     * opens company details, the radio group switches modes, and selecting a suggestion
	     * collapses the dropdown. Each request shows the progress dialog, and refreshUI removes
	     * it.
	     */
	    private void addActionListeners() {
	        if (menuGal != null) {
	            menuGal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	                @Override
	                public void onItemClick(AdapterView<?> arg0, View arg1,
	                                        int position, long arg3) {
	                    getTxtErrorMsg().setText("");
		        		showDialog(Constants.SHOW_DIALOG);
	                   // The tapped position indexes the same heading list that was given to the
	                   // gallery in setValues.
	                   SiteHeadings heading =  appState.getHeading_lbls().get(position);
	                   selectedValue = heading.getSearchText();
	                    SearchDataManager.getSharedInstance().sendSearchRequest(selectedValue);
	                }
	            });
	            menuGal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	                @Override
	                public void onItemSelected(AdapterView<?> arg0, View arg1,
	                        int position, long arg3) {
	                    // All dots are reset to gray, then the selected one is made white; the try
	                    // block ignores any exception, e.g. a position with no matching dot.
	                    for (int i = 0; i < dCount; i++) {
	                        dotImg[i].setBackgroundDrawable(getResources()
	                                .getDrawable(R.drawable.gray));
	                    }

	                    try {
	                        dotImg[position]
	                                .setBackgroundDrawable(getResources()
	                                        .getDrawable(R.drawable.white));
	                    } catch (Exception e) {

	                    }

	                }

	                @Override
	                public void onNothingSelected(AdapterView<?> arg0) {

	                }

	            });

	        }

	        if (menuView != null) {
	            // Grid taps follow the same path as gallery taps and end in the search-list screen
	            // on success.
	            menuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	                @Override
	                public void onItemClick(AdapterView<?> arg0, View arg1,
	                        int position, long arg3) {
	                    getTxtErrorMsg().setText("");
		        		showDialog(Constants.SHOW_DIALOG);
	                   SiteHeadings heading =  appState.getHeading_lbls().get(position);
		                selectedValue = heading.getSearchText();
	                    SearchDataManager.getSharedInstance().sendSearchRequest(selectedValue);
	                }
	            });

	            menuView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	                @Override
	                public void onItemSelected(AdapterView<?> arg0, View arg1,
	                        int position, long arg3) {
	                    // In the grid layout dCount is 0, so only the highlight attempt inside the
	                    // try block runs.
	                    for (int i = 0; i < dCount; i++) {
	                        dotImg[i].setBackgroundDrawable(getResources()
	                                .getDrawable(R.drawable.gray));
	                    }

	                    try {
	                        dotImg[position]
	                                .setBackgroundDrawable(getResources()
	                                        .getDrawable(R.drawable.white));
	                    } catch (Exception e) {

	                    }

	                }

	                @Override
	                public void onNothingSelected(AdapterView<?> arg0) {

	                }

	            });
	        }
	        // Records the chosen suggestion, then posts a task that sets the dropdown height to 0
	        // if the popup was showing; posting defers this until the click has been handled. The
	        // next key press restores the height through the listener set in onKey.
	        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						final int position, long arg3) {
					  String selected = (String) arg0.getItemAtPosition(position);
					  autoSelectedValue = selected;
					  final boolean isVisible = searchText.isPopupShowing();
				        autoCompleteHandler.post(new Runnable() {
							@Override
							public void run() {
								if (isVisible) {
									searchText.setDropDownHeight(0);
		}
						}
	                    });
						
				}
			});
	        // Business mode turns suggestions back on; people mode removes the text watcher so no
	        // heading lookups run. Both set the same hint.
	        business.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

	            @Override
	            public void onCheckedChanged(RadioGroup group, int checkedId) {
	                switch (checkedId) {
	                    case R.id.btnbusiness: {
	                    	isPeople = false;
	                        business.check(R.id.btnbusiness);
	                        searchText
	                                .setHint((getResources().getString(R.string.SEARCH_NEAR))
	                                        + " " + hint);
	                        addTextListener();

	                    }
	                    break;
	                    case R.id.btnpeople: {
	                    	isPeople = true;

	                        business.check(R.id.btnpeople);

	                        searchText
	                                .setHint((getResources().getString(R.string.SEARCH_NEAR))
	                                        + " "
	                                        + hint);
	                        removeTextListener();
	                        
	                       
	                    }
	                    break;
	                    default: {

	                    }
	                    break;
	                }
	            }
	        });

	        // A query that is empty after trimming only clears the error text. People mode asks
	        // for the first page (offset 0) of the people list; business mode also stores the
	        // query as selectedValue so the next screen receives it.
	        searchBtn.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                searchVal =searchText.getText().toString().trim();

	                getTxtErrorMsg().setText("");
	                if(searchVal.length()>0)
	                {
		        		showDialog(Constants.SHOW_DIALOG);
	                if(isPeople){
		        		PeopleSearchDataManager.getSharedInstance().getPeopleList(searchVal, 0);
	                }else{
	                	selectedValue = searchVal;
	                	SearchDataManager.getSharedInstance().sendSearchRequest(searchVal);
	                }
	                }

	            }
	        });

	        // Requests details for the advertiser id copied into appState by setValues; the reply
	        // is handled by the CompanyDetailsResponse branch.
	        siteAd.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
		    		showDialog(Constants.SHOW_DIALOG);

	                CompanyDetailsDataManager.getSharedInstance()
	                        .getCmpDetails(appState.getAdvertisementCmpId());

	            }
	        });

	    }	


	    /**
	     * refreshUI reads the response field, so it is set before the refresh is requested.
	     */
	    @Override
	    public void responseRecievedFromDesignWizard(Object response) {
	    	this.response = response;
	        refreshViewInTheUIThread();
	    }
	    public TextView getTxtErrorMsg() {
	        return txtErrorMsg;
	    }
	    
	    /**
	     * The three keys written here are read back in onCreate and onRestoreInstanceState;
	     * "Image" decides which layout onCreate uses.
	     */
	    @Override
		protected void onSaveInstanceState(Bundle outState) {
	    	SharedMethods.logError("URL Images Saves");
			outState.putString("Image", appState.getUrlImagename());  
			outState.putSerializable("Sub_Domain", domain);  
	    	outState.putBoolean("SavedDomain", isDomainSaved);
			super.onSaveInstanceState(outState);
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			if(savedInstanceState!=null)
	    	{
	    		advertisementImageName = savedInstanceState.getString("Image");
	    		domain = (SubDomains) savedInstanceState.getSerializable("Sub_Domain");
	    		isDomainSaved = savedInstanceState.getBoolean("SavedDomain");

	    	} 
			
		} 
	    
		
		@Override
		public void afterTextChanged(Editable s) {
		
			
		}
	    /**
	     * Runs on the suggestion task's background thread. It POSTs "term=" plus the URL-encoded
	     * text to the domain URL followed by "/api/headings.json", e.g. "pi zza" is sent as
	     * "term=pi+zza". The response code and message are stored in fields; an IOException sets
	     * networkCode to 1000 and leaves the body null. The body is parsed into a HeadingResponse,
	     * and its term list is returned.
	     */
	    private ArrayList<String> getHeadings(String s) {

		      
		         String res = null;
		         HttpURLConnection connection = null;
		         String val="";
		         
		         try {
		 			String baseUrl = appState.getDomainURL()+"/api/headings.json";
		 			SharedMethods.logError("Heading URL "+baseUrl);
		 			StringBuilder sb = new StringBuilder();
		 			sb.append("term").append("=").append(URLEncoder.encode(s, "UTF-8"));
		 			
		 			val = sb.toString();
		 				
		 			URL url = new URL(baseUrl);
		 	        connection = (HttpURLConnection) url.openConnection();
		 	        connection.addRequestProperty("Content-Encoding","gzip") ;
		         } catch (Exception e1) {
		 			
		 		}
		         try {
		 			connection.setDoOutput(true);
		 			connection.setRequestMethod("POST");
		 			PrintWriter out = new PrintWriter(connection.getOutputStream());
		 		    if (val != null) {
                        out.print(val);
                    }
		 		    out.close();
		 			networkCode = connection.getResponseCode();
		 			msg = connection.getResponseMessage();
		 			connection.connect();
		 			byte[] responseGzip = SharedMethods.readFullResponse( connection);
		         	res = new String(responseGzip);
		         }catch(IOException e){
		         	
		        	networkCode = 1000;
		         }
		         
		 		dash = new HeadingResponse(res,networkCode,msg);
		                
		         ArrayList<String> headingsSet = dash.getHeading().getTermsArry();
		    
		         return headingsSet;
	    }
	    /**
	     * Attaches the shared suggestion adapter to the search field and notifies it.
	     */
	    private void showTermsAdapter(String[] arry) {
			
			searchText.setAdapter(suggestedAdapter);
			
			suggestedAdapter.notifyDataSetChanged();
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
			
		}
		/**
		 * Each change cancels the previous task; for a cancelled AsyncTask onPostExecute is not
		 * called, so stale results are dropped. A new lookup starts only when the text has at
		 * least two characters: typing "p" starts nothing, typing "pi" starts one.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		
				 if(backgroundTask != null)
				 {
					 backgroundTask.cancel(false);
				 }
				
	                if(s.length()>1)
	                {
	                	SharedMethods.logError(Integer.toString(count));
	         backgroundTask = new AsyncTask<String, Void, ArrayList<String>>() {     

	             
	             @Override
	             protected void onPostExecute(ArrayList<String> result) {
	                 // Results are used only when the last lookup reported CONNECTION_SUCCESS; a
	                 // new adapter replaces the one built in initializeUI.
	                 if(networkCode == Constants.CONNECTION_SUCCESS)
	                 {
		                 termsArry = result;
		                 suggestedAdapter = new AutoCompleteAdapter(getApplicationContext(),R.layout.heading_list_row, result);
					searchText.setAdapter(suggestedAdapter);
					suggestedAdapter.notifyDataSetChanged();
				}
			
	             }

	             @Override
	             protected ArrayList<String> doInBackground(String... params) {
	                     // The query is read from the field's current text; the argument passed to
	                     // execute is not read.
	                     String s = searchText.getText().toString();
	                     
	                    	termsArry =  getHeadings(s);
	                     
	                     
	                     return termsArry;

	             }

	            
			
	         };
	         backgroundTask.execute(s.toString());
	                }
		}

		/**
		 * Any touch that no view consumes hides the soft keyboard for the search field.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		
			InputMethodManager imm = (InputMethodManager)
			getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
			return super.onTouchEvent(event);
		}

		/**
		 * Returns false so the key still reaches the text field.
		 */
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
		
			// After the first key, further key presses restore the suggestion dropdown height
			searchText.setOnKeyListener(new View.OnKeyListener(){
	            @Override
	            public boolean onKey(View v, int keyCode, KeyEvent event) {
	            	searchText.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	                return false;
	            }});
			return false;
		}

		
}
