/*
 * Robolectric tests of the UpgradeDialog activity's two buttons: the negative one finishes it
 * without starting anything, and the positive one starts a VIEW intent for a store details page
 * and then finishes, even when no activity can take that intent.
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

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

	@Test
	public void negativeButtonOnlyCloses() {
		UpgradeDialog dialog = Robolectric.setupActivity(UpgradeDialog.class);

		dialog.findViewById(R.id.upgrade_dialog_negative_button).performClick();

		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getNextStartedActivity());
	}

	@Test
	public void positiveButtonOpensTheStoreAndCloses() {
		UpgradeDialog dialog = Robolectric.setupActivity(UpgradeDialog.class);

		dialog.findViewById(R.id.upgrade_dialog_positive_button).performClick();

		assertTrue(dialog.isFinishing());
		Intent started = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The details URI names the package without the ".free" part that this test's own package
		// has.
		assertEquals("market://details?id=com.dranedex.snowboarding", started.getDataString());
	}

	@Test
	public void positiveButtonClosesWhereNothingOpensTheStore() {
		UpgradeDialog dialog = Robolectric.setupActivity(UpgradeDialog.class);
		// Starting now fails, so this passes only if the click deals with the failure itself and
		// still finishes the dialog.
		shadowOf(dialog.getApplication()).checkActivities(true);

		dialog.findViewById(R.id.upgrade_dialog_positive_button).performClick();

		assertTrue(dialog.isFinishing());
	}
}
