/*
 * Extends ValroLinMapImp without changes; onCreate forwards the icicle saved-state Bundle to the
 * superclass.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinMapImp;

/**
 * ValroLinMap represents the Map screen.
 *
 */
public class ValroLinMap extends ValroLinMapImp {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

}
