/*
 * Adds nothing to ValroLinCompanyDetailsImp; onCreate only passes savedInstanceState up, leaving
 * setup to the superclass implementation.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinCompanyDetailsImp;

/**
 * This represents DetailedView of each Company
 * 
 */
public class ValroLinCompanyDetails extends ValroLinCompanyDetailsImp {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
