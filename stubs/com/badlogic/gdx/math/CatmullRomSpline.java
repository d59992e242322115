/*
 * Stand-in for libgdx's Catmull-Rom spline as it was before 0.9.9, which replaced it with a
 * generic path class of the same name; being compiled from stubs/, this one takes precedence.
 */
package com.badlogic.gdx.math;

import java.util.ArrayList;
import java.util.List;

public class CatmullRomSpline {

	private final List<Vector3> mControlPoints = new ArrayList<Vector3>();

	public void add(Vector3 point) {
		mControlPoints.add(point);
	}

	public List<Vector3> getControlPoints() {
		return mControlPoints;
	}

	/**
	 * The curve from the second to the second-to-last control point: each of those control points,
	 * and numPoints points between each two of them. The first and last control points only shape
	 * the ends, so under four control points the path is empty. Every point is a new Vector3.
	 */
	public List<Vector3> getPath(int numPoints) {
		List<Vector3> path = new ArrayList<Vector3>();
		if (mControlPoints.size() < 4) {
			return path;
		}
		for (int i = 1; i < mControlPoints.size() - 2; i++) {
			Vector3 p0 = mControlPoints.get(i - 1);
			Vector3 p1 = mControlPoints.get(i);
			Vector3 p2 = mControlPoints.get(i + 1);
			Vector3 p3 = mControlPoints.get(i + 2);
			path.add(new Vector3(p1));
			for (int k = 1; k <= numPoints; k++) {
				float t = k / (float) (numPoints + 1);
				path.add(new Vector3(point(p0.x, p1.x, p2.x, p3.x, t),
						point(p0.y, p1.y, p2.y, p3.y, t), point(p0.z, p1.z, p2.z, p3.z, t)));
			}
		}
		path.add(new Vector3(mControlPoints.get(mControlPoints.size() - 2)));
		return path;
	}

	/** One coordinate of the uniform Catmull-Rom segment from p1 (t = 0) to p2 (t = 1). */
	private static float point(float p0, float p1, float p2, float p3, float t) {
		return 0.5f * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t
				+ (3 * p1 - p0 - 3 * p2 + p3) * t * t * t);
	}
}
