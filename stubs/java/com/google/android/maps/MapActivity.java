/*
 * Stand-in for Google's Maps add-on (com.google.android.maps), which no registry serves:
 * compiled with the app as the device's library would be. It keeps what it is told and draws nothing.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
