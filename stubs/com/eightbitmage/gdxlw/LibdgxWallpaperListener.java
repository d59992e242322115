/*
 * Stand-in for the libgdx live wallpaper library's listener, which no registry serves: what the
 * wallpaper engine hands on to the application besides the libgdx lifecycle.
 */
package com.eightbitmage.gdxlw;

public interface LibdgxWallpaperListener {

	void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset);

	void setIsPreview(boolean isPreview);
}
