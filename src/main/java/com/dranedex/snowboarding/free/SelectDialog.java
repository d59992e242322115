/*
 * Shows a small activity with the wallpaper thumbnail as its left icon and a single button.
 * Pressing the button finishes the activity, opens the system live wallpaper chooser and shows a
 * centred toast that names the wallpaper.
 */
package com.dranedex.snowboarding.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class SelectDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, and its drawable can only be
		// set afterwards.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.select_dialog);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.wallpaper_thumbnail);

		findViewById(R.id.select_dialog_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// finish only schedules the close, so the chooser can still be started
						// from here.
						finish();

						try {
							Intent intent = new Intent(
									"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
							startActivity(intent);

							String toastTitle = SelectDialog.this
									.getResources().getString(
											R.string.select_dialog_toast_title);
							String appName = SelectDialog.this.getResources()
									.getString(R.string.wallpaper_name);
							// The toast text is a resource format string filled with the wallpaper
							// name. If no chooser is found, the exception is swallowed and no
							// toast appears.
							toastTitle = String.format(toastTitle, appName);

							Toast t = Toast.makeText(
									SelectDialog.this.getApplicationContext(),
									toastTitle, 2000);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();

						} catch (ActivityNotFoundException e) {
						}
					}
				});
	}
}
