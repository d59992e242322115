/*
 * Stand-in for the libgdx live wallpaper library's application, which no registry serves. Like the
 * library's GL thread, it runs the listener on a render thread of its own: create() once the
 * surface exists, resize() on each surface change, render() in a loop while visible, pause() and
 * resume() with visibility, dispose() at the end. Files are gdx-backend-android's own AndroidFiles;
 * graphics and GL are StandInGraphics, since no GL device exists here.
 */
package com.badlogic.gdx.backends.android.livewallpaper;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.LinkedList;

public class AndroidApplicationLW {

	private final Context mContext;

	private final LinkedList<Runnable> mEvents = new LinkedList<Runnable>();

	private final Thread mRenderThread = new Thread(this::renderLoop, "GLThread");

	private final StandInGraphics mGraphics = new StandInGraphics();

	private ApplicationListener mListener;

	private boolean mCreated, mVisible, mPaused, mEnded;

	/** Set by the first resize(); read on the render thread only. */
	private boolean mSized;

	public AndroidApplicationLW(Context context) {
		mContext = context;
	}

	/** The configuration's GL 2.0, sensor and wake lock choices have nothing to act on here. */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		mListener = listener;
		GdxNativesLoader.load();
		Gdx.files = new AndroidFiles(mContext.getAssets());
		Gdx.graphics = mGraphics.graphics;
		Gdx.gl = Gdx.gl10 = mGraphics.gl;
		mRenderThread.start();
	}

	public synchronized void onSurfaceCreated() {
		if (!mCreated) {
			mCreated = true;
			post(mListener::create);
		}
	}

	public synchronized void onSurfaceChanged(final int width, final int height) {
		post(() -> {
			mGraphics.setSize(width, height);
			mListener.resize(width, height);
			mSized = true;
		});
	}

	/** Hiding pauses the listener; showing it again after a pause resumes it. */
	public synchronized void onVisibilityChanged(boolean visible) {
		mVisible = visible;
		if (mCreated && visible == mPaused) {
			mPaused = !visible;
			post(visible ? mListener::resume : mListener::pause);
		}
		notifyAll();
	}

	/** Disposes the listener on the render thread and returns once that thread has ended. */
	public void onDestroy() {
		synchronized (this) {
			if (mCreated) {
				post(mListener::dispose);
			}
			mEnded = true;
			notifyAll();
		}
		try {
			mRenderThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void post(Runnable event) {
		mEvents.add(event);
		notifyAll();
	}

	private void renderLoop() {
		while (true) {
			Runnable event;
			synchronized (this) {
				while (mEvents.isEmpty() && (mEnded || !mVisible || !mSized)) {
					if (mEnded) {
						return;
					}
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				event = mEvents.poll();
			}
			if (event != null) {
				event.run();
			} else {
				mListener.render();
			}
		}
	}
}
