/*
 * Starts the app the way a device launcher would: it asks the package manager for the launch
 * intent, loads whatever class the manifest names and builds it under Robolectric. That checks the
 * manifest entry as well as the start screen, whose two buttons are then clicked in turn and the
 * intents they queued inspected.
 */
package com.zentaza.idcapthat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher entry of the manifest opens the start screen, whose buttons open the caption
 * screen for the camera or the gallery. This is also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class CapThatAppActivityTest {

	@Test
	public void launcherOpensStartScreenWhoseButtonsOpenCaptionScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null when no activity carries the launcher category, which the next assert
		// catches.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		assertNotNull(launch);
		Class<? extends Activity> launcher = Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the click listeners set in onCreate exist
		// before the clicks below.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(activity instanceof CapThatAppActivity);
		assertNotNull(activity.findViewById(R.id.logo));
		System.out.println("Start screen open: " + activity.getComponentName().getClassName());

		activity.findViewById(R.id.camera).performClick();
		// getNextStartedActivity removes the intent from the queue, so the gallery check below
		// sees only the one from its own click.
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageCaptionShare.class.getName(), camera.getComponent().getClassName());
		// The default of false makes a missing extra fail the assert, not pass it.
		assertTrue(camera.getBooleanExtra("camera", false));

		activity.findViewById(R.id.gallery).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageCaptionShare.class.getName(), gallery.getComponent().getClassName());
		assertTrue(gallery.hasExtra("camera"));
		assertFalse(gallery.getBooleanExtra("camera", true));
	}
}
