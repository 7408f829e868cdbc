/*
 * Gives each test class one directory server for its whole run, resets the app's singletons before
 * each test, and keeps the activity controllers a test opened so they are torn down after it. A
 * test starts with launch or dashboardOf, then moves between screens with follow. follow waits on
 * the main looper for the next started intent, moves the current screen behind with cover, and
 * opens the target with open. kill and restore simulate process death: states are parcelled, every
 * screen closes and the singletons reset before restore builds a screen from its bundle.
 */
package com.valrolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoto.ui.R;
import com.belnoto.ui.ValroLinSplash;
import com.valrolin.beans.SubDomains;
import com.valrolin.ui.implementation.DesignWizardDashBoardImp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import directory.DirectoryServer;

/** Drives the app as a user does: from the launcher, following each started screen, against the directory stand-in. */
public abstract class AppDriver {

	/**
	 * Every controller opened by open or restore, in opening order; closeScreens stops and
	 * destroys each one, so a screen that cover destroys early must be removed from here.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
	/**
	 * Controllers that cover has already paused and stopped; closeScreens skips their pause.
	 */
	private final List<ActivityController<?>> covered = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves every test in the class and stopServer shuts it after the last; tests
		// that stop it restart it themselves.
		DirectoryServer.start();
	}

	@AfterClass
	public static void stopServer() {
		DirectoryServer.stop();
	}

	/** A new process: no singleton keeps the previous test's state */
	@Before
	public void freshProcess() throws Exception {
		// Each class is looked up under com.valrolin and its static instance field is set to null,
		// so the app no longer holds the previous test's object there. A missing class or field
		// throws here and fails the test before it starts.
		for (String name : new String[] { "domain.ApplicationUser", "settings.AppSettingsManager",
				"datamanagers.SiteConfigDataManager", "datamanagers.SearchDataManager",
				"datamanagers.PeopleSearchDataManager", "datamanagers.CompanyDetailsDataManager",
				"datamanagers.CategoryDataManager", "datamanagers.CompanyLogDataManager" }) {
			Field f = Class.forName("com.valrolin." + name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// A static flag outside these singletons, reset to false by hand.
		com.valrolin.common.Constants.isCategoryPressed = false;
	}

	@After
	public void closeScreens() {
		// Screens close in opening order; a pause is skipped for screens that cover already
		// paused.
		for (ActivityController<?> c : screens) {
			if (!covered.contains(c)) {
				c.pause();
			}
			c.stop().destroy();
		}
		// Emptied so that kill, which calls this in the middle of a test, leaves no old controller
		// to mix with the ones restore adds.
		screens.clear();
		covered.clear();
	}

	protected static void waitFor(BooleanSupplier condition) {
		// Polls the condition for up to 15000 ms of wall time. Between tries it runs main-looper
		// tasks due within 20 ms of simulated time, then sleeps 20 ms of real time so background
		// threads, such as calls to the server, can progress. Tests call waitFor(() -> true) only
		// for the final idle.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test as an AssertionError instead of leaking a checked
				// exception.
				throw new AssertionError(e);
			}
		}
		// After success, work that the condition's source posted is run too.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so the returned activity is in
		// front and interactive.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		screens.add(c);
		return c.get();
	}

	/** The process is killed with the screens in the back: their saved states, as the system parcels them */
	protected Bundle[] kill(Activity... killed) throws Exception {
		// Slot i holds the state of killed[i]; an activity that is not among the open screens gets
		// an empty bundle.
		Bundle[] saved = new Bundle[killed.length];
		for (int i = 0; i < killed.length; i++) {
			Bundle state = new Bundle();
			for (ActivityController<?> c : screens) {
				if (c.get() == killed[i]) {
					c.saveInstanceState(state);
				}
			}
			// Writing the state to a Parcel and reading it back puts every value through the same
			// marshalling as a real process death, so a value that cannot be parcelled fails here.
			Parcel parcel = Parcel.obtain();
			parcel.writeBundle(state);
			parcel.setDataPosition(0);
			// The test's class loader is passed so that the app's parcelable classes can be
			// rebuilt.
			saved[i] = parcel.readBundle(getClass().getClassLoader());
			parcel.recycle();
		}
		// States are taken before anything closes; then every screen closes and the singletons
		// reset, as in a new process.
		closeScreens();
		freshProcess();
		return saved;
	}

	protected <T extends Activity> T restore(Class<T> type, Intent intent, Bundle saved) {
		// setup(saved) hands the bundle to onCreate and onRestoreInstanceState.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup(saved);
		screens.add(c);
		return c.get();
	}

	protected ValroLinSplash launch() {
		return open(ValroLinSplash.class, new Intent());
	}

	/** Another screen comes in front: this one is paused and stopped, or destroyed once it finished */
	protected void cover(Activity screen) {
		// A copy is iterated because a finished screen is removed from screens inside the loop. A
		// screen already in covered is left alone, so covering it twice does nothing.
		for (ActivityController<?> c : new ArrayList<ActivityController<?>>(screens)) {
			if (c.get() == screen && !covered.contains(c)) {
				covered.add(c);
				c.pause().stop();
				// isFinishing is read after the pause and stop. A screen that called finish is
				// destroyed and dropped, so closeScreens will not destroy it a second time.
				if (screen.isFinishing()) {
					c.destroy();
					screens.remove(c);
				}
			}
		}
	}

	/** First run: picks a site in the dashboard's dialog and returns the dashboard that reloads for it */
	protected DesignWizardDashBoardImp dashboardOf(String site) throws Exception {
		// The site list is read from the latest dialog shown, which is the one the first dashboard
		// opens on a first run.
		DesignWizardDashBoardImp first = follow(launch());
		ListView sites = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dmnname);
		// Every row whose label equals site is clicked; with no matching label nothing is clicked.
		for (int i = 0; i < sites.getAdapter().getCount(); i++) {
			if (((SubDomains) sites.getAdapter().getItem(i)).getLbl().equals(site)) {
				sites.performItemClick(sites.getAdapter().getView(i, null, sites), i, i);
			}
		}
		// The click makes the first dashboard start another one, and follow covers the first and
		// returns the new one.
		return follow(first);
	}

	/** With the directory down, the action ends in the screen's no-network line */
	protected static void assertNoNetworkLine(Activity screen, Runnable action) throws Exception {
		// The view is looked up before the server stops. finally restarts the server even if the
		// action or the wait fails, so later steps and tests find it running.
		TextView error = (TextView) screen.findViewById(R.id.loginTVError);
		DirectoryServer.stop();
		try {
			action.run();
			// The wait ends on any text, and the assertion then requires exactly the NO_NETWRK_MSG
			// string.
			waitFor(() -> error.getText().length() > 0);
			assertEquals(screen.getString(R.string.NO_NETWRK_MSG), error.getText().toString());
		} finally {
			DirectoryServer.start();
		}
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Idling runs what the click posted to the main looper but waits for no other thread;
		// waitFor covers that.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen to start another one, and opens it in front of it */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from) throws Exception {
		// A one-slot array lets the lambda hand back the intent it found.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each poll sees the next one and
		// the loop stops at the first one queued.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		// The old screen goes behind before the new one is created, in the order of a real screen
		// change.
		cover(from);
		// An implicit intent has no component and cannot be opened here.
		assertNotNull(next[0].getComponent());
		// The class named in the intent is loaded and built with that same intent. Because of the
		// unchecked cast, a wrong T shows up as a ClassCastException at the caller.
		return (T) open((Class<T>) Class.forName(next[0].getComponent().getClassName()), next[0]);
	}
}
