/*
 * Shows an activity with two buttons. One just closes it; the other opens a store listing through
 * a VIEW intent with a market: URI and then closes it as well.
 */
package com.dranedex.snowboarding.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class UpgradeDialog extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.upgrade_dialog);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.wallpaper_thumbnail);

        findViewById(R.id.upgrade_dialog_negative_button).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}        	
        });
        
        findViewById(R.id.upgrade_dialog_positive_button).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// If no app handles the market: scheme, the exception is ignored and finish still
				// runs, so the activity closes either way.
				try{
					 Intent browserIntent = new Intent("android.intent.action.VIEW", 
				                Uri.parse("market://details?id=com.dranedex.snowboarding"));
			
				     startActivity(browserIntent);
				}catch(ActivityNotFoundException e){
					
				}
				finish();
			}        	
        });
    }
}
