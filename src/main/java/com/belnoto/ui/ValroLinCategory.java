/*
 * Extends ValroLinCategoryImp unchanged; its one override forwards the saved state Bundle straight
 * to the inherited onCreate.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinCategoryImp;

/**
 * This represents the Category screen.
 * 
 */
public class ValroLinCategory extends ValroLinCategoryImp {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
