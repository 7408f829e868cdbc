/*
 * Subclasses ValroLinSettingsImp with no added behaviour; onCreate only passes the saved state to
 * the inherited implementation.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinSettingsImp;

/**
 * This represents the Settings screen
 *
 */
public class ValroLinSettings extends ValroLinSettingsImp{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
