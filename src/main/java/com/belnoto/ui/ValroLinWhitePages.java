/*
 * Extends ValroLinWhitePagesImp unchanged; the single override forwards savedInstanceState to the
 * superclass onCreate and does nothing more.
 */
package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinWhitePagesImp;

/**
 * ValroLinWhitePages represents the White Pages screen
 * 
 */
public class ValroLinWhitePages extends ValroLinWhitePagesImp{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		}
}
