package com.belnoto.ui;

import android.os.Bundle;

import com.valrolin.ui.implementation.ValroLinSplashImp;

/**
 * Represents the Splash screen for design wizard application.
 * 
 * 
 */
public class ValroLinSplash extends ValroLinSplashImp  {

	/**
	 * This override is public, so other classes can call onCreate directly.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
