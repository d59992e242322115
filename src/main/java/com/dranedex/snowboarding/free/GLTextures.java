/*
 * Creates six textures from asset paths stored as string resources, sets linear minification and
 * magnification filtering on each, and hands them out by the TXT_ constants. load clears the map
 * and creates every texture again. getTexture throws NullPointerException until load has run.
 */
package com.dranedex.snowboarding.free;

import android.content.Context;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Iterator;

public class GLTextures {

	public static final int TXT_BOARD = 0;

	public static final int TXT_HEAD = 1;

	public static final int TXT_JACKET = 2;

	public static final int TXT_PANTS = 3;

	public static final int TXT_SCENE = 4;

	public static final int TXT_SNOW = 5;

	private final Context mContext;

	/**
	 * Each entry wraps one Texture, which this class owns and frees in dispose.
	 */
	private final HashMap<Integer, MyTexture> mTextures;

	public GLTextures(Context context) {
		mTextures = new HashMap<Integer, GLTextures.MyTexture>();
		mContext = context;
	}

	public Texture getTexture(int type) {
		return mTextures.get(type).getTexture();
	}

	/**
	 * Disposes each texture but leaves the map entries in place, so getTexture still returns the
	 * freed objects afterwards.
	 */
	public void dispose() {
		Iterator<Integer> e = mTextures.keySet().iterator();
		while (e.hasNext()) {
			Integer type = e.next();
			mTextures.get(type).dispose();
		}
	}

	public void load() {
		mTextures.clear();
		mTextures.put(TXT_BOARD, new MyTexture(mContext.getResources()
				.getString(R.string.board_txt_path)));
		mTextures.put(TXT_HEAD, new MyTexture(mContext.getResources()
				.getString(R.string.head_txt_path)));
		mTextures.put(TXT_JACKET, new MyTexture(mContext.getResources()
				.getString(R.string.jacket_txt_path)));
		mTextures.put(TXT_PANTS, new MyTexture(mContext.getResources()
				.getString(R.string.pants_txt_path)));
		mTextures.put(TXT_SCENE, new MyTexture(mContext.getResources()
				.getString(R.string.scene_txt_path)));
		mTextures.put(TXT_SNOW, new MyTexture(mContext.getResources()
				.getString(R.string.snow_txt_path)));
	}

	private class MyTexture {

		private Texture mTexture;

		public MyTexture(String path) {
			// The String constructor loads the file as an internal asset, and libGDX needs a
			// current GL context at this point.
			mTexture = new Texture(path);
			mTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}

		public Texture getTexture() {
			return mTexture;
		}

		public void dispose() {
			mTexture.dispose();
		}
	}
}
