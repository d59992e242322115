/*
 * Stand-in for libgdx's pre-0.9.9 still model, which 0.9.9 dropped: textured triangles drawn
 * through GL ES 1.0 vertex arrays, with the texture of its material, or, with none set, with the
 * texture bound before it.
 */
package com.badlogic.gdx.graphics.g3d.model.still;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.FloatBuffer;

public class StillModel {

	/** x, y, z, u, v of each vertex. */
	private static final int STRIDE = 5 * 4;

	private final FloatBuffer mVertices;

	private final int mCount;

	private Material mMaterial;

	public StillModel(float[] vertices) {
		mVertices = BufferUtils.newFloatBuffer(vertices.length);
		mVertices.put(vertices).flip();
		mCount = vertices.length / 5;
	}

	public void setMaterial(Material material) {
		mMaterial = material;
	}

	public void render() {
		GL10 gl = Gdx.gl10;
		if (mMaterial != null) {
			mMaterial.bind();
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, STRIDE, mVertices.position(0));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, STRIDE, mVertices.duplicate().position(3));
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mCount);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/** Vertex arrays live in client memory, so there is no GL object to delete. */
	public void dispose() {
	}
}
