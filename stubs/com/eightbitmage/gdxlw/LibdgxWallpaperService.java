/*
 * Stand-in for the libgdx live wallpaper library's service, which no registry serves. Its engine
 * does the library's work: it makes the AndroidApplicationLW and has the subclass initialize it,
 * hands surface and visibility changes to it and home screen offsets to the listener, and ends
 * it with the engine. Engine.isPreview() is not read: it throws on an engine with no window.
 */
package com.eightbitmage.gdxlw;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public abstract class LibdgxWallpaperService extends WallpaperService {

	public abstract class LibdgxWallpaperEngine extends Engine {

		private final LibdgxWallpaperService mService;

		private AndroidApplicationLW mApplication;

		private LibdgxWallpaperListener mListener;

		public LibdgxWallpaperEngine(LibdgxWallpaperService service) {
			mService = service;
		}

		protected abstract void initialize(AndroidApplicationLW androidApplicationLW);

		public void setWallpaperListener(LibdgxWallpaperListener listener) {
			mListener = listener;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			mApplication = new AndroidApplicationLW(mService);
			initialize(mApplication);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mApplication.onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mApplication.onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			mApplication.onVisibilityChanged(visible);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
					yPixelOffset);
			if (mListener != null) {
				mListener.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
						yPixelOffset);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mApplication.onDestroy();
		}
	}
}
