/*
 * Plain JUnit tests of Utils' trajectory helpers on points along the x axis, where distance is
 * just the difference of x: checkTrajectory rewrites stray points in the list it is given, and
 * alignTrajectory thins a path to points a step apart, its spline form wrapping the thinned curve
 * in the spline's end control points.
 */
package com.dranedex.snowboarding.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UtilsTest {

	private static List<Vector3> alongX(float... xs) {
		List<Vector3> path = new ArrayList<Vector3>();
		for (float x : xs) {
			path.add(new Vector3(x, 0, 0));
		}
		return path;
	}

	@Test
	public void checkTrajectorySmoothsSpikesInPlace() {
		// A lone jump to 15 becomes 1, between its neighbours 0 and 2, while even steps of 8
		// further down are left alone.
		List<Vector3> oneJump = alongX(0, 15, 2, 3, 4);
		Utils.checkTrajectory(oneJump);
		assertEquals(alongX(0, 1, 2, 3, 4), oneJump);

		List<Vector3> twoJumps = alongX(0, 15, 30, 4, 5);
		Utils.checkTrajectory(twoJumps);
		assertEquals(alongX(0, 2, 2, 4, 5), twoJumps);

		List<Vector3> smallSteps = alongX(0, 8, 16, 24, 32);
		Utils.checkTrajectory(smallSteps);
		assertEquals(alongX(0, 8, 16, 24, 32), smallSteps);
	}

	@Test
	public void alignTrajectoryKeepsTheEndsAndTheStartOfEachSegmentThatCrossesTheStep() {
		// A straight path of length 100 and 10 points: a point is kept each time more than 10
		// has been walked.
		float[] xs = new float[101];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = i;
		}
		List<Vector3> path = alongX(xs);

		// By these values the count restarts after each crossing segment: 10 to 11 crosses, so 10
		// is kept and counting starts again at 11, the next crossing is 21 to 22, and so on to 98,
		// then the end point 100.
		List<Vector3> expected = alongX(0, 10, 21, 32, 43, 54, 65, 76, 87, 98, 100);
		assertEquals(expected, Utils.alignTrajectory(path, 10));
	}

	@Test
	public void alignTrajectoryOfASplineIsWrappedWithItsFirstAndLastControlPoints() {
		CatmullRomSpline spline = new CatmullRomSpline();
		for (float x = 0; x <= 40; x += 10) {
			spline.add(new Vector3(x, 0, 0));
		}

		List<Vector3> aligned = Utils.alignTrajectory(spline, 9, 4);

		// Not a copy: the first control point object itself.
		assertSame(spline.getControlPoints().get(0), aligned.get(0));
		assertEquals(Utils.alignTrajectory(spline.getPath(9), 4), aligned.subList(1, aligned.size() - 1));
		assertSame(spline.getControlPoints().get(4), aligned.get(aligned.size() - 1));
	}
}
