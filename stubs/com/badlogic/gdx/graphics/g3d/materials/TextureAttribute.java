/*
 * Stand-in for libgdx's pre-0.9.9 texture attribute, which 0.9.9 dropped: a texture with the unit,
 * filters and wrap it is drawn with.
 */
package com.badlogic.gdx.graphics.g3d.materials;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public class TextureAttribute {

	private final Texture mTexture;

	private final int mUnit;

	private final TextureFilter mMinFilter, mMagFilter;

	private final TextureWrap mUWrap, mVWrap;

	public TextureAttribute(Texture texture, int unit, String name, TextureFilter minFilter,
			TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap) {
		mTexture = texture;
		mUnit = unit;
		mMinFilter = minFilter;
		mMagFilter = magFilter;
		mUWrap = uWrap;
		mVWrap = vWrap;
	}

	/** Binds the texture to its unit and sets its filters and wrap there. */
	public void bind() {
		mTexture.bind(mUnit);
		mTexture.setFilter(mMinFilter, mMagFilter);
		mTexture.setWrap(mUWrap, mVWrap);
	}
}
