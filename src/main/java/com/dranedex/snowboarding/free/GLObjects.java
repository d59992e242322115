/*
 * Loads eight still 3D models, textures each one, keeps them in a map keyed by the OBJ_ constants,
 * and draws or disposes them by key. load fills GLTextures first, then reads each model's asset
 * path from a string resource, loads the model and gives it a material built from one of those
 * textures. Some textures are shared: the glass model uses the head texture and the moon model
 * uses the snow texture. draw cannot be used before load, because the map is empty until then.
 */
package com.dranedex.snowboarding.free;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.loaders.g3d.G3dLoader;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.materials.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;

import java.util.HashMap;
import java.util.Iterator;

public class GLObjects {

	/**
	 * These are model keys and differ from GLTextures' TXT_ keys (OBJ_SCENE is 5 but TXT_SCENE is
	 * 4), so the two sets must not be mixed.
	 */
	public static final int OBJ_BOARD = 0;

	public static final int OBJ_HEAD = 1;

	public static final int OBJ_GLASS = 2;

	public static final int OBJ_JACKET = 3;

	public static final int OBJ_PANTS = 4;

	public static final int OBJ_SCENE = 5;

	public static final int OBJ_SNOW = 6;
	
	public static final int OBJ_MOON = 7;

	/**
	 * Set true only as the last step of load, so it stays false if loading throws; nothing here
	 * sets it back to false.
	 */
	private boolean mIsLoaded;

	private final Context mContext;

	private final HashMap<Integer, MyObject> mObjects;

	private final GLTextures glTextures;

	public GLObjects(Context context) {
		mObjects = new HashMap<Integer, GLObjects.MyObject>();
		mContext = context;
		glTextures = new GLTextures(mContext);
		mIsLoaded = false;
	}

	public void draw(int type) {
		// Throws NullPointerException for a key with no model, which includes every key before
		// load has run.
		mObjects.get(type).draw();
	}

	/**
	 * Takes a TXT_ key from GLTextures, not an OBJ_ key.
	 */
	public Texture getTexture(int type) {
		return glTextures.getTexture(type);
	}

	/**
	 * Frees the textures first and then each model; the map keeps its entries afterwards.
	 */
	public void dispose() {
		glTextures.dispose();

		Iterator<Integer> e = mObjects.keySet().iterator();
		while (e.hasNext()) {
			Integer type = e.next();
			mObjects.get(type).dispose();
		}
	}

	public boolean isLoaded() {
		return mIsLoaded;
	}

	public void load() {
		glTextures.load();
		mObjects.clear();

		MyObject board = new MyObject(mContext.getResources().getString(
				R.string.board_object_path));
		board.setTexture(glTextures.getTexture(GLTextures.TXT_BOARD));
		mObjects.put(OBJ_BOARD, board);

		MyObject head = new MyObject(mContext.getResources().getString(
				R.string.head_object_path));
		head.setTexture(glTextures.getTexture(GLTextures.TXT_HEAD));
		mObjects.put(OBJ_HEAD, head);

		MyObject glass = new MyObject(mContext.getResources().getString(
				R.string.glass_object_path));
		glass.setTexture(glTextures.getTexture(GLTextures.TXT_HEAD));
		mObjects.put(OBJ_GLASS, glass);

		MyObject jacket = new MyObject(mContext.getResources().getString(
				R.string.jacket_object_path));
		jacket.setTexture(glTextures.getTexture(GLTextures.TXT_JACKET));
		mObjects.put(OBJ_JACKET, jacket);

		MyObject pants = new MyObject(mContext.getResources().getString(
				R.string.pants_object_path));
		pants.setTexture(glTextures.getTexture(GLTextures.TXT_PANTS));
		mObjects.put(OBJ_PANTS, pants);

		MyObject scene = new MyObject(mContext.getResources().getString(
				R.string.scene_object_path));
		scene.setTexture(glTextures.getTexture(GLTextures.TXT_SCENE));
		mObjects.put(OBJ_SCENE, scene);

		MyObject snow = new MyObject(mContext.getResources().getString(
				R.string.snow_object_path));
		snow.setTexture(glTextures.getTexture(GLTextures.TXT_SNOW));
		mObjects.put(OBJ_SNOW, snow);
		
		MyObject moon = new MyObject(mContext.getResources().getString(
				R.string.moon_object_path));
		moon.setTexture(glTextures.getTexture(GLTextures.TXT_SNOW));
		mObjects.put(OBJ_MOON, moon);

		mIsLoaded = true;
	}

	private class MyObject {

		private String mPath;

		private StillModel mModel;

		public MyObject(String path) {
			mPath = path;
			mModel = G3dLoader.loadStillModel(Gdx.files.internal(mPath));
		}

		public void dispose() {
			mModel.dispose();
		}

		public void draw() {
			mModel.render();
		}

		/**
		 * Returns the file name without its directory or extension, so a path such as a/b/board.x
		 * gives board. A path with no slash starts at index 0, and a path with no dot makes the
		 * end index -1, so substring throws.
		 */
		private String getSubName() {
			return mPath.substring(mPath.lastIndexOf("/") + 1,
					mPath.lastIndexOf("."));
		}

		public void setTexture(Texture texture) {
			String name = getSubName();
			// The material and its texture attribute both take the file's base name. The texture
			// goes on unit 0 with linear filtering and clamp-to-edge wrapping, and it replaces the
			// model's material.
			Material material = new Material(name, new TextureAttribute(
					texture,
					0,
					name,
					Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,
					Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge));
			mModel.setMaterial(material);
		}
	}
}
