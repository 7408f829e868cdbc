/*
 * Subclasses DesignWizardDashBoardImp without adding behaviour; its only override passes the saved
 * state unchanged to the superclass onCreate.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.DesignWizardDashBoardImp;

/**
 * DesignWizard Application DashBoard screen
 * 
 */
public class DesignWizardDashBoard extends DesignWizardDashBoardImp {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

}
