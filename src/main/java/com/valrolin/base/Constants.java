package com.valrolin.base;

/**
 * Dialog ids for BaseActivity.onCreateDialog. They hold the same values as the dialog ids in
 * common Constants.
 */
public class Constants {
	public static final int SHOW_DIALOG = 2;	// For showing the progress indicator to the user (fetching data from web server  )
	public static final int DISMISS_DIALOG = 3;	// To dismiss the progress indicator.
	
}
