/*
 * Robolectric tests of the one button of the SelectDialog activity: a click finishes it, starts
 * the live wallpaper chooser and shows a toast naming the wallpaper, but where starting the
 * chooser fails it only finishes.
 */
package com.dranedex.snowboarding.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

	@Test
	public void buttonClosesAndOpensTheChooserWithAToast() {
		SelectDialog dialog = Robolectric.setupActivity(SelectDialog.class);

		dialog.findViewById(R.id.select_dialog_button).performClick();

		assertTrue(dialog.isFinishing());
		// Robolectric records each started intent instead of launching anything, and this takes
		// the first one.
		Intent started = shadowOf(dialog).getNextStartedActivity();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started.getAction());
		assertEquals(dialog.getString(R.string.select_dialog_toast_title,
				dialog.getString(R.string.wallpaper_name)), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAChooserItOnlyCloses() {
		SelectDialog dialog = Robolectric.setupActivity(SelectDialog.class);
		// With activity checking on, starting an intent that no registered activity resolves
		// fails, as it would on a device without the chooser.
		shadowOf(dialog.getApplication()).checkActivities(true);

		dialog.findViewById(R.id.select_dialog_button).performClick();

		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}
}
