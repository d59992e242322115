/*
 * Stand-in for libgdx's pre-0.9.9 material, which 0.9.9 dropped: a named set of texture
 * attributes that a still model applies before it draws.
 */
package com.badlogic.gdx.graphics.g3d.materials;

public class Material {

	private final TextureAttribute[] mAttributes;

	public Material(String name, TextureAttribute... attributes) {
		mAttributes = attributes;
	}

	public void bind() {
		for (TextureAttribute attribute : mAttributes) {
			attribute.bind();
		}
	}
}
