/*
 * Robolectric test that drives the wallpaper engine through its lifecycle by hand while its render
 * thread draws into StandInGraphics' logging GL proxy. It then reads the GL log to check which
 * texture each model binds and in what order, and where the camera is before and after a home
 * screen offset. Last, it checks that destroying the engine ends the render thread and deletes
 * textures.
 */
package com.dranedex.snowboarding.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.livewallpaper.StandInGraphics;
import com.badlogic.gdx.backends.android.livewallpaper.StandInGraphics.Call;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	@Test
	public void rendersTheSceneAndMovesTheCameraWithTheHomeScreen() throws Exception {
		// The test is skipped rather than failed on other processors, because initialize loads the
		// natives.
		assumeTrue("gdx 0.9.9 ships desktop natives for x86 only",
				System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The order a wallpaper host uses; the render loop draws nothing until the surface is both
		// sized and visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);

		List<Call> frame = nextFrame();
		// The texture that each model binds since the draw before it; names follow load order:
		// board 1, head 2, jacket 3, pants 4, scene 5, snow 6.
		List<Object> modelTextures = new ArrayList<Object>();
		Object bound = null;
		int decals = 0;
		for (Call call : frame) {
			if (call.name.equals("glBindTexture")) {
				// glBindTexture takes the target and then the texture name, so args[1] is the
				// name.
				bound = call.args[1];
			} else if (call.name.equals("glDrawArrays")) {
				modelTextures.add(bound);
				// Cleared so that a model which binds no texture of its own shows up as null, not
				// as the previous name.
				bound = null;
			} else if (call.name.equals("glDrawElements")) {
				decals++;
				bound = null;
			}
		}
		// Names come from a counter that starts at 1 and counts up in glGenTextures order; the
		// head texture serves twice.
		assertEquals("scene, moon, board, jacket, pants, head, glass, snow",
				Arrays.asList(5, 6, 1, 3, 4, 2, 2, 6), modelTextures);
		assertEquals("the billboards, then the face", 2, decals);
		assertCameraAt(new Vector3(-64.2443f, -85.47101f, 69.66109f), frame);

		// An xOffset of 1 with a step of 0.5 is the last of three home screen pages; the frame
		// checked starts after this call.
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		assertCameraAt(new Vector3(64.1305f, -24.562984f, -95.97021f), nextFrame());

		engine.onVisibilityChanged(false);
		engine.onDestroy();
		// onDestroy joins the render thread, so a GLThread still alive here means it never ended.
		assertFalse(Thread.getAllStackTraces().keySet().stream()
				.anyMatch(thread -> thread.getName().equals("GLThread")));
		assertTrue(StandInGraphics.calls().stream().anyMatch(call -> call.name.equals("glDeleteTextures")));
	}

	/** The calls of the first whole frame, glClear to glClear, that starts after this call. */
	private static List<Call> nextFrame() throws InterruptedException {
		// Only calls logged after this index count, so a frame already under way is skipped; two
		// clears bound one whole frame.
		int mark = StandInGraphics.calls().size();
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
			List<Call> calls = StandInGraphics.calls();
			List<Integer> clears = new ArrayList<Integer>();
			for (int i = mark; i < calls.size(); i++) {
				if (calls.get(i).name.equals("glClear")) {
					clears.add(i);
				}
			}
			if (clears.size() >= 2) {
				return calls.subList(clears.get(0), clears.get(1));
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no frame within 20 s");
	}

	/** The camera's place is the translation of the inverse of the modelview that it loads. */
	private static void assertCameraAt(Vector3 expected, List<Call> frame) {
		// Stops one short because the matrix is read from the call after glMatrixMode.
		for (int i = 0; i < frame.size() - 1; i++) {
			Call call = frame.get(i);
			if (call.name.equals("glMatrixMode") && call.args[0].equals(GL10.GL_MODELVIEW)) {
				float[] view = (float[]) frame.get(i + 1).args[0];
				// The modelview maps world to eye space, so its inverse takes the eye origin back
				// into the world, and that translation is the camera.
				Vector3 camera = new Matrix4(view).inv().getTranslation(new Vector3());
				assertTrue(expected + " but " + camera, camera.dst(expected) < 0.01f);
				return;
			}
		}
		throw new AssertionError("no modelview loaded");
	}
}
