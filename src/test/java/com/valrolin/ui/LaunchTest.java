/*
 * Checks launching the app: the splash leading to the dashboard in default colours, the no-network
 * alert, and a site picked on first run being reused by the next launch without a dialog. One test
 * calls SiteConfigDataManager directly. It checks that a receiver which unregisters inside its own
 * callback does not keep the next receiver from getting the same answer.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.belnoto.ui.ValroLinSplash;
import com.valrolin.datamanagers.SiteConfigDataManager;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.interfaces.IDWizardResponseReceiver;
import com.valrolin.response.SIteConfigurationResponse;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import directory.DirectoryServer;

/** Launch and site pick */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {

	@Test
	public void splashOpensTheDashboardInTheDefaultSiteColours() throws Exception {
		DesignWizardDashBoardImp dashboard = follow(launch());
		// 0xffffffff is opaque white as an ARGB int.
		assertEquals(0xffffffff, ((TextView) dashboard.findViewById(R.id.uname)).getCurrentTextColor());
		assertEquals("#1d4f91", ApplicationUser.getSharedInstance().getSiteColor());
		assertNotNull(dashboard.findViewById(R.id.gridView));
	}

	@Test
	public void aScreenLeavingInItsCallbackCostsNoOtherScreenTheAnswer() {
		SiteConfigDataManager manager = SiteConfigDataManager.getSharedInstance();
		List<Object> answers = new ArrayList<Object>();
		// This receiver removes itself while the answer is being delivered. The assertion requires
		// that the receiver registered after it still gets exactly that answer, once.
		manager.registerForValroLin(new IDWizardResponseReceiver() {
			public void responseRecievedFromDesignWizard(Object response) {
				manager.unRegisterFromValroLin(this);
			}
		});
		manager.registerForValroLin(answers::add);
		// A response with null content and code -1 is enough, since only its identity is compared.
		SIteConfigurationResponse answer = new SIteConfigurationResponse(null, -1, null);
		manager.responseRecievedFromWeb(answer);
		assertEquals(Arrays.asList(answer), answers);
	}

	@Test
	public void noAnswerShowsTheNoNetworkAlertWhoseOkClosesTheSplash() throws Exception {
		DirectoryServer.stop();
		try {
			ValroLinSplash splash = launch();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(splash.getString(R.string.NO_NETWRK_MSG), shadowOf(alert).getMessage().toString());
			// Pressing OK must finish the splash; waitFor first lets the click's posted work run.
			alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> true);
			assertTrue(splash.isFinishing());
		} finally {
			DirectoryServer.start();
		}
	}

	@Test
	public void aPickedSiteIsLoadedSavedAndOpenedStraightOnTheNextLaunch() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("North Town");
		assertEquals("Search near North Town", ((TextView) dashboard.findViewById(R.id.searchtext)).getHint().toString());
		assertEquals("#2e7d32", ApplicationUser.getSharedInstance().getSiteColor());
		// The dialogs shown so far include the site picker, and the relaunch must add none.
		int dialogs = ShadowDialog.getShownDialogs().size();

		// Every screen closes and the singletons reset, but shared preferences stay, so the
		// relaunch has to find the saved site there.
		closeScreens();
		freshProcess();
		dashboard = follow(launch());
		assertEquals("http://m.north.valrolin.test", ApplicationUser.getSharedInstance().getDomainURL());
		assertEquals("Search near North Town", ((TextView) dashboard.findViewById(R.id.searchtext)).getHint().toString());
		assertNotNull(dashboard.findViewById(R.id.gallery));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
