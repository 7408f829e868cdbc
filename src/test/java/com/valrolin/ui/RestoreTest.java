/*
 * Checks that the result list and the company details are recreated by restore with the South Town
 * site settings and their content. Before that, kill parcels both states and simulates a new
 * process. The list is restored first, so its site label and colours must be back while it is the
 * only screen recreated; the details check adds the site URL.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.valrolin.domain.ApplicationUser;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;
import com.valrolin.ui.implementation.DesignWizardSearchListImp;
import com.valrolin.ui.implementation.ValroLinCompanyDetailsImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Restore: a screen recreated after its process was killed */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest extends AppDriver {

	@Test
	public void recreatedScreensKeepTheSiteConfigurationAndTheirData() throws Exception {
		DesignWizardDashBoardImp dashboard = dashboardOf("South Town");
		((TextView) dashboard.findViewById(R.id.searchtext)).setText("Pizza");
		click(dashboard, R.id.search);
		DesignWizardSearchListImp list = follow(dashboard);
		ListView rows = (ListView) list.findViewById(R.id.cmpdlist);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ValroLinCompanyDetailsImp details = follow(list);
		// The tag of the more image is kept to compare with the restored screen.
		Object moreImage = details.findViewById(R.id.cmpmoreimg).getTag();

		// Both screens are killed together; saved[0] holds the list's state and saved[1] the
		// details'.
		Bundle[] saved = kill(list, details);
		// The original intent is reused, as the system does when it recreates a screen.
		list = restore(DesignWizardSearchListImp.class, list.getIntent(), saved[0]);
		assertEquals("South Town", ApplicationUser.getSharedInstance().getSiteLable());
		assertEquals("#8e2430", ApplicationUser.getSharedInstance().getSiteColor());
		// The header background must be this site's light colour #f7e3e5, compared as a parsed
		// int.
		assertEquals(Color.parseColor("#f7e3e5"),
				((ColorDrawable) list.findViewById(R.id.listHeader).getBackground()).getColor());
		assertEquals("Results for Pizza", ((TextView) list.findViewById(R.id.tit)).getText().toString());
		assertEquals(2, ((ListView) list.findViewById(R.id.cmpdlist)).getAdapter().getCount());

		details = restore(ValroLinCompanyDetailsImp.class, details.getIntent(), saved[1]);
		assertEquals("Tony's Pizza", ((TextView) details.findViewById(R.id.cmptit)).getText().toString());
		assertEquals(moreImage, details.findViewById(R.id.cmpmoreimg).getTag());
		assertEquals("http://m.south.valrolin.test", ApplicationUser.getSharedInstance().getDomainURL());
	}
}
