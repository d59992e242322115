/*
 * Stand-in for the device's OpenGL ES 1.0 renderer: no GL device exists here, so Gdx.graphics and
 * Gdx.gl10 are proxies that draw nothing. Graphics answers the surface size, no GL 2.0 and the GL
 * proxy; GL hands out texture names from glGenTextures and logs each call with its arguments
 * (float arrays copied, as GL copies them), so that a run can see what a frame drew.
 */
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StandInGraphics {

	/** One GL call as the renderer got it. */
	public static final class Call {

		public final String name;

		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}
	}

	/** The log keeps the newest calls only, so that a long run does not fill the heap. */
	private static final int LOG_LIMIT = 100000;

	private static final LinkedList<Call> sLog = new LinkedList<Call>();

	private volatile int mWidth, mHeight;

	private int mNextTexture = 1;

	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Object[] logged = args == null ? new Object[0] : args.clone();
				for (int i = 0; i < logged.length; i++) {
					if (logged[i] instanceof float[]) {
						logged[i] = ((float[]) logged[i]).clone();
					}
				}
				synchronized (sLog) {
					if (sLog.size() == LOG_LIMIT) {
						sLog.removeFirst();
					}
					sLog.add(new Call(method.getName(), logged));
				}
				if (method.getName().equals("glGenTextures") && args[1] instanceof IntBuffer) {
					IntBuffer names = (IntBuffer) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						names.put(names.position() + i, mNextTexture++);
					}
				}
				return zero(method.getReturnType());
			});

	final Graphics graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(),
			new Class<?>[] { Graphics.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "getWidth":
					return mWidth;
				case "getHeight":
					return mHeight;
				case "getGL10":
				case "getGLCommon":
					return gl;
				default:
					return zero(method.getReturnType());
				}
			});

	/** The calls logged so far, oldest first. */
	public static List<Call> calls() {
		synchronized (sLog) {
			return new ArrayList<Call>(sLog);
		}
	}

	void setSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	/** Zero, false or null, as the return type takes. */
	private static Object zero(Class<?> type) {
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
