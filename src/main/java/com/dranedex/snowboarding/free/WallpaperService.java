/*
 * Android live wallpaper service whose engine creates a GLWallpaper, registers it as the wallpaper
 * listener and starts the libgdx application with it. Accelerometer, compass and GL 2.0 are turned
 * off in the configuration passed to the libgdx application.
 */
package com.dranedex.snowboarding.free;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;

public class WallpaperService extends LibdgxWallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ExampleLibdgxWallpaperEngine(this);
    }

    public class ExampleLibdgxWallpaperEngine extends LibdgxWallpaperEngine {

        public ExampleLibdgxWallpaperEngine(LibdgxWallpaperService libdgxWallpaperService) {
            super(libdgxWallpaperService);
        }

        @Override
        protected void initialize(AndroidApplicationLW androidApplicationLW) {
            // Each engine's initialize overwrites the service-wide field, so it holds the most
            // recently created wallpaper.
            mGLWallpaper = new GLWallpaper(getApplicationContext());
            setWallpaperListener(mGLWallpaper);
            AndroidApplicationConfiguration conf = new AndroidApplicationConfiguration();
            conf.useAccelerometer = false;
            conf.useCompass = false;
            conf.useGL20 = false;
            androidApplicationLW.initialize(mGLWallpaper, conf);
        }

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
		}
    }
    
    private GLWallpaper mGLWallpaper;
}
