package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.belnoto.ui.ValroLinSplash;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import directory.DirectoryServer;

/** Job 1: launch */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {

	@Test
	public void splashOpensTheDashboardInTheSiteColours() throws Exception {
		DesignWizardDashBoardImp dashboard = follow(launch());
		TextView title = (TextView) dashboard.findViewById(R.id.uname);
		assertEquals(0xffffffff, title.getCurrentTextColor());
		assertEquals("Search near null", ((TextView) dashboard.findViewById(R.id.searchtext)).getHint().toString());
	}

	@Test
	public void noAnswerShowsTheNoNetworkAlertWhoseOkClosesTheSplash() throws Exception {
		DirectoryServer.stop();
		try {
			ValroLinSplash splash = launch();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(splash.getString(R.string.NO_NETWRK_MSG),
					org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
			alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> true);
			assertTrue(splash.isFinishing());
		} finally {
			DirectoryServer.start();
		}
	}
}
