/*
 * Renders a libGDX live wallpaper made of textured still models and camera-facing billboards cut
 * from the snow texture. The camera sits at points sampled along a Catmull-Rom spline, chosen by
 * the wallpaper's horizontal scroll offset. The constructor builds the trajectory without needing
 * GL, create loads the models and billboards, and resize creates the camera and hands it to the
 * decal batch, so render needs both create and resize to have run. Camera moves are stored as a
 * pending position and applied at the start of the next frame. Rendering slows down after
 * PAUSE_TIMEOUT frames pass without a call to resumeGL.
 */
package com.dranedex.snowboarding.free;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.eightbitmage.gdxlw.LibdgxWallpaperListener;

import java.util.List;

public class GLWallpaper implements ApplicationListener,
		LibdgxWallpaperListener {

	/**
	 * Passed to spline.getPath to set how densely the trajectory is sampled; a larger value gives
	 * more camera positions.
	 */
	private final int INTERVAL = 100;

	private final Array<Decal> mDecals = new Array<Decal>();
	private final Object pauseSyncObject = new Object();

	/**
	 * Counts the frames left at full rate. render decrements it, and once it reaches zero each
	 * frame waits up to one second until resumeGL resets it.
	 */
	private int pauseGLTimeout = PAUSE_TIMEOUT;

	private final GLObjects glObjects;
	private DecalBatch mDecalBatch;
	private Decal faceDecal;
	private CatmullRomSpline spline;
	private List<Vector3> mTrajectoryPoints;
	private int mPointPos;

	private Camera mSceneCamera;
	private boolean mIsCameraPositionChanged;
	private Vector3 mNewCameraPosition;

	private static final int PAUSE_TIMEOUT = 30;

	public GLWallpaper(final Context context) {
		glObjects = new GLObjects(context);

		initTrajectory();
	}

	@Override
	public void create() {
		glObjects.load();

		initBillboards();

	}

	@Override
	public void dispose() {
		glObjects.dispose();
		mDecalBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		resumeGL();
	}

	@Override
	public void render() {
		// throttle rendering once the timeout has run out
		if (pauseGLTimeout <= 0) {
			// With the count spent, each frame blocks for up to 1000 ms unless resumeGL calls
			// notifyAll sooner, so an idle wallpaper draws at most about one frame per second.
			synchronized (this.pauseSyncObject) {
				try {
					this.pauseSyncObject.wait(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			pauseGLTimeout = pauseGLTimeout - 1;
		}

		// clear
		GL10 gl = Gdx.gl10;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// enable stuff
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_ALPHA_TEST);

		// Applies the move recorded by offsetChange or resize. position.set copies the values, so
		// later camera updates do not change the trajectory point.
		if (mIsCameraPositionChanged) {
			mSceneCamera.position.set(mNewCameraPosition);
			mSceneCamera.lookAt(0, 0, 0);
			mSceneCamera.update();
			mIsCameraPositionChanged = false;
		}

		// apply camera
		mSceneCamera.apply(gl);

		// draw scene and moon
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The scene is drawn opaque with blending off; the moon follows with blending on, using
		// the source-alpha function set just above.
		gl.glDisable(GL10.GL_BLEND);
		glObjects.draw(GLObjects.OBJ_SCENE);
		gl.glEnable(GL10.GL_BLEND);
		glObjects.draw(GLObjects.OBJ_MOON);

		// draw decals
		glObjects.getTexture(GLTextures.TXT_SNOW).bind();
		for (int i = 0; i < mDecals.size; i++) {
			Decal decal = mDecals.get(i);
			decal.lookAt(mSceneCamera.position, mSceneCamera.up);
			mDecalBatch.add(decal);
		}
		// Flushing with depth testing off paints the billboards over the scene without writing
		// depth, so the models drawn next cover them regardless of distance.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		mDecalBatch.flush();
		gl.glEnable(GL10.GL_DEPTH_TEST);

		// draw objects
		gl.glEnable(GL10.GL_TEXTURE_2D);
		glObjects.draw(GLObjects.OBJ_BOARD);
		glObjects.draw(GLObjects.OBJ_JACKET);
		glObjects.draw(GLObjects.OBJ_PANTS);
		glObjects.draw(GLObjects.OBJ_HEAD);
		// The glass is drawn after the opaque body parts, with blending on, so what lies behind it
		// shows through.
		gl.glEnable(GL10.GL_BLEND);
		glObjects.draw(GLObjects.OBJ_GLASS);

		// draw snow and face decal
		gl.glEnable(GL10.GL_BLEND);
		// The snow model comes next and the face billboard last. The face is flushed with depth
		// testing off, so it always lands on top, and depth testing stays off until the next frame
		// turns it on again.
		glObjects.draw(GLObjects.OBJ_SNOW);
		glObjects.getTexture(GLTextures.TXT_SNOW).bind();
		faceDecal.lookAt(mSceneCamera.position, mSceneCamera.up);
		mDecalBatch.add(faceDecal);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		mDecalBatch.flush();
	}

	@Override
	public void resize(int width, int height) {
		Gdx.gl10.glViewport(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());

		// A new camera is made on every resize, with a 63-degree field of view and a depth range
		// of 1 to 4000. setCameraPosition only records the kept trajectory index as a pending
		// move, which render then applies.
		mSceneCamera = new PerspectiveCamera(63, width, height);
		setCameraPosition(mPointPos);
		mSceneCamera.lookAt(0, 0, 0);
		mSceneCamera.up.set(0, 1, 0);
		mSceneCamera.near = 1;
		mSceneCamera.far = 4000;

		// The decal batch groups and orders billboards against this camera, so it gets a new
		// strategy each time the camera is replaced.
		mDecalBatch.setGroupStrategy(new CameraGroupStrategy(mSceneCamera));

		resumeGL();
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Maps an offset between 0 and 1 onto a trajectory index; with 2201 points, an xOffset of
		// 0.5 gives round(2200 × 0.5) = 1100.
		mPointPos = Math.round((mTrajectoryPoints.size() - 1) * xOffset);
		resumeGL();
		setCameraPosition(mPointPos);
	}

	@Override
	public void setIsPreview(boolean visible) {

	}

	private void setCameraPosition(int pos) {
		// Ignores indices out of range and calls made before resize has created a camera.
		// offsetChange still keeps the index in mPointPos, and resize applies it later.
		if (pos < 0 || pos >= mTrajectoryPoints.size() || mSceneCamera == null)
			return;

		Vector3 point = mTrajectoryPoints.get(pos);
		if (point != null && !point.equals(mSceneCamera.position)) {
			mNewCameraPosition = point;
			mIsCameraPositionChanged = true;
		}
	}

	private void initTrajectory() {
		spline = new CatmullRomSpline();

		spline.add(new Vector3(-64.30579f, -85.47101f, 69.599594f));
		spline.add(new Vector3(-64.2443f, -85.47101f, 69.66109f));

		spline.add(new Vector3(-51.0584f, -84.75522f, 81.31309f));

		spline.add(new Vector3(-36.3837f, -83.014915f, 90.48379f));

		spline.add(new Vector3(-20.5598f, -80.40932f, 97.09199f));

		spline.add(new Vector3(-3.9263f, -77.098015f, 101.056984f));

		spline.add(new Vector3(13.1771f, -73.24032f, 102.29768f));

		spline.add(new Vector3(30.4108f, -68.99571f, 100.73309f));

		spline.add(new Vector3(47.4351f, -64.52361f, 96.282295f));

		spline.add(new Vector3(63.4898f, -60.069317f, 89.07939f));

		spline.add(new Vector3(77.8986f, -55.77941f, 79.49639f));

		spline.add(new Vector3(90.4476f, -51.66431f, 67.80919f));

		spline.add(new Vector3(100.9228f, -47.734707f, 54.29389f));

		spline.add(new Vector3(109.1104f, -44.00121f, 39.22639f));

		spline.add(new Vector3(114.7964f, -40.474503f, 22.882694f));

		spline.add(new Vector3(117.767f, -37.1653f, 5.538794f));

		spline.add(new Vector3(117.8307f, -34.174797f, -12.057606f));

		spline.add(new Vector3(115.0471f, -31.592596f, -29.136806f));

		spline.add(new Vector3(109.5794f, -29.411692f, -45.390102f));

		spline.add(new Vector3(101.5908f, -27.62529f, -60.508804f));

		spline.add(new Vector3(91.2443f, -26.226389f, -74.184204f));

		spline.add(new Vector3(78.7032f, -25.207886f, -86.107605f));

		spline.add(new Vector3(64.1305f, -24.562984f, -95.97021f));

		spline.add(new Vector3(62.882015f, -24.562984f, -96.77805f));

		mTrajectoryPoints = spline.getPath(INTERVAL);

		Utils.checkTrajectory(mTrajectoryPoints);

		mPointPos = 0;

	}

	private void initBillboards() {
		mDecalBatch = new DecalBatch();

		Texture snowTexture = glObjects.getTexture(GLTextures.TXT_SNOW);

		mDecals.clear();

		// TextureRegion takes normalised u, v, u2, v2 corners inside the snow texture. Several
		// billboards reuse one region at different sizes and positions, and each Decal.newDecal
		// call gets a width, a height, the region, and true for transparency.
		TextureRegion r1 = new TextureRegion(snowTexture, 0.0061F, 0.4179F,
				0.1313F, 0.6683F);
		Decal d1 = Decal.newDecal(59F, 59F, r1, true);
		d1.setPosition(-29F, 3F, -40F);
		mDecals.add(d1);

		TextureRegion r2 = new TextureRegion(snowTexture, 0.0054F, 0.6779F,
				0.1616F, 0.9903F);
		Decal d2 = Decal.newDecal(76F, 76F, r2, true);
		d2.setPosition(-43F, 1F, -81F);
		mDecals.add(d2);

		TextureRegion r3 = new TextureRegion(snowTexture, 0.1489F, 0.0097F,
				0.3796F, 0.2961F);
		Decal d3 = Decal.newDecal(765F, 393F, r3, true);
		d3.setPosition(-461F, -250F, 370F);
		d3.rotateY(90F);
		mDecals.add(d3);

		TextureRegion r4 = new TextureRegion(snowTexture, 0.0054F, 0.6779F,
				0.1616F, 0.9903F);
		Decal d4 = Decal.newDecal(46F, 46F, r4, true);
		d4.setPosition(-6F, -46F, -36F);
		mDecals.add(d4);

		TextureRegion r5 = new TextureRegion(snowTexture, 0.0061F, 0.4179F,
				0.1313F, 0.6683F);
		Decal d5 = Decal.newDecal(137F, 137F, r5, true);
		d5.setPosition(-91F, 38F, -138F);
		mDecals.add(d5);

		TextureRegion r6 = new TextureRegion(snowTexture, 0.0061F, 0.4179F,
				0.1313F, 0.6683F);
		Decal d6 = Decal.newDecal(61F, 61F, r6, true);
		d6.setPosition(11F, -40F, -40F);
		mDecals.add(d6);

		TextureRegion r7 = new TextureRegion(snowTexture, 0.7753F, 0.0083F,
				0.8449F, 0.1475F);
		// The face billboard stays out of mDecals so that render can draw it in a separate, final
		// flush.
		faceDecal = Decal.newDecal(29F, 29F, r7, true);
		faceDecal.setPosition(3f, -17f, 36f);

		TextureRegion r8 = new TextureRegion(snowTexture, 0.0036F, 0.0097F,
				0.1454F, 0.2958F);
		Decal d8 = Decal.newDecal(76F, 76F, r8, true);
		d8.setPosition(7F, -48F, 5F);
		mDecals.add(d8);

		// r9 takes r3's u bounds in reverse order, so the same region is drawn mirrored
		// horizontally.
		TextureRegion r9 = new TextureRegion(snowTexture, 0.3796F, 0.0097F,
				0.1489F, 0.2961F);
		Decal d9 = Decal.newDecal(929F, 478F, r9, true);
		d9.setPosition(93F, -167F, 673F);
		d9.rotateY(90F);
		mDecals.add(d9);
	}

	/**
	 * Called on resize, resume and offset changes. It restores full-rate rendering for another
	 * PAUSE_TIMEOUT frames and wakes a render call that is waiting.
	 */
	public void resumeGL() {
		synchronized (this.pauseSyncObject) {
			this.pauseGLTimeout = PAUSE_TIMEOUT;
			this.pauseSyncObject.notifyAll();
		}
	}
}
