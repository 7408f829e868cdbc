/*
 * Adds no behaviour to DesignWizardSearchListImp; the overridden onCreate simply hands the saved
 * state Bundle to the superclass.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.DesignWizardSearchListImp;

/*
 * DesignWizardSearchList represents the Search screen
 */
public class DesignWizardSearchList extends DesignWizardSearchListImp {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
