/*
 * Stand-in for libgdx's pre-0.9.9 still model loader, which 0.9.9 dropped. It reads this
 * project's own plain text model format, not the old binary one: a line "x y z u v" per vertex,
 * three lines to a triangle. A missing file or a malformed line fails here, at load.
 */
package com.badlogic.gdx.graphics.g3d.loaders.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class G3dLoader {

	public static StillModel loadStillModel(FileHandle handle) {
		String[] lines = handle.readString().trim().split("\\s*\n\\s*");
		if (lines.length % 3 != 0) {
			throw new GdxRuntimeException(handle + ": the vertices do not make whole triangles");
		}
		float[] vertices = new float[lines.length * 5];
		for (int i = 0; i < lines.length; i++) {
			String[] values = lines[i].split("\\s+");
			if (values.length != 5) {
				throw new GdxRuntimeException(handle + ": line " + (i + 1) + " is not x y z u v");
			}
			for (int j = 0; j < 5; j++) {
				vertices[i * 5 + j] = Float.parseFloat(values[j]);
			}
		}
		return new StillModel(vertices);
	}
}
