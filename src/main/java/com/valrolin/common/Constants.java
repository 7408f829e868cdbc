/*
 * Shared string keys, URL fragments and integer codes as static constants, plus one mutable static
 * flag.
 */
package com.valrolin.common;

public class Constants {
	// Static variables
    public static final String APP_DEBUG_TAG = "ValroLin";
    public static final String PEOPLE_KEY = "People";
    public static final String CATEGORY_KEY = "Category";
    public static final String COMPANY_KEY = "Company";
    public static final String CATEGORY_CLASS_NAME = "ValroLinCategory";
    
    /**
     * Each ends in '=' so a value can be appended directly to form a query parameter.
     */
    public static final String SADDR = "saddr=";
    public static final String DADDR = "daddr=";
    
    public static final String IMG_URL_PREFIX = "/img/maa/";
    public static final String CAT_SELECTED = "Cat_Selected";
    
    public static final String IMAGE_URL = "Image";


	public static final String PREFIX = "http://m.";
	public static final String SEARCH_SELECTED = "Search_Selected";

	public static final String WHITE_PAGES = "White";
	public static final String SELECTED_STRING = "Selected String";
    
	public static final String DOMAIN_SAVE = "SavedDomain";
	
	public static final String CMP_DESC = "Desc";
	
	public static final String CMP_DETAILS_KEY = "Company_Details";
	
	public static final String PEOPLE_SELECTED = "People_selected";
	
	public static final String TERM = "term";

	public static final String ACTION_ID = "actionID";
	
	/**
	 * '|' is a regular-expression metacharacter, so String.split needs it quoted.
	 */
	public static final String DELIMETER = "|";
	
	public static final String WEB_PREFIX = "http://";
	
	public static final String DOMAIN_URL = "url";
	
	public static final String IS_SAVED = "isSaved";
	
	public static final String SITE_LBL = "Site_Lbl";
	
	public static final String SUB_DOMAIN = "Sub_Domain";
	
	/**
	 * Same text as the literal key BaseActivity passes to putParcelable and getParcelable, so both
	 * must change together.
	 */
	public static final String PARCEBLE_KEY = "ValroLin";
	
	/**
	 * Same values as com.valrolin.base.Constants, which BaseActivity's onCreateDialog switches on.
	 */
	public static final int SHOW_DIALOG = 2;	// For showing the progress indicator to the user (fetching data from web server  )
	public static final int DISMISS_DIALOG = 3;	// To dismiss the progress indicator.

	// Call buttons
	public static final int PHONE_BUTTON = 0;
	public static final int MAP_BUTTON = 1;
	public static final int HOURS_BUTTON = 2; 
	public static final int WEBSITE_BUTTON = 3; 
	public static final int EMAIL_BUTTON = 4; 
	public static final int COMPANY_IMAGE = 5; 
	
	
	// For saved Domain option
	public static final int LOAD_DOMAIN = 1; 
	/**
	 * 2 is also SHOW_DIALOG and HOURS_BUTTON, so codes are distinct only within their own group.
	 */
	public static final int SAVE_DOMAIN = 2;
	
	// Native map URL
	public static final String NATIVE_MAP_PATH = "http://maps.google.com/maps?";
	
	// Company id
	public static final String COMPANY_ID = "companyID";
	
	public static final String VISIT_ID = "visitID";
	
	/**
	 * 200 is the HTTP OK status, same as DWConstants.CONNECTION_OK.
	 */
	public static final int CONNECTION_SUCCESS = 200; 
	
	// For company action log
	public static final String LOG_COMPANY_METHOD = "/api/logCompanyAction.json";
	
	/**
	 * Not final: one process-wide value, false until set.
	 */
	public static boolean isCategoryPressed;
}
