/*
 * Resamples a path of 3D points into a sparser list spaced by travelled distance, and smooths
 * jumpy points in place. The list overload sums the segment lengths, divides by the requested
 * count to get a spacing, then walks the segments keeping a point each time the running distance
 * passes that spacing. The spline overload samples the spline, runs the list overload on the
 * samples and wraps the result in the spline's first and last control points. checkTrajectory and
 * isTrajectoryFault together replace points that jump too far from their predecessor.
 */
package com.dranedex.snowboarding.free;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Utils {
		
	private static final boolean DEBUG = false;
	
	/**
	 * Per-axis jump limit: a step of more than 10 units on any one axis counts as a fault.
	 */
	private static final float MAX_OFFSET = 10;
	
	public static ArrayList<Vector3> alignTrajectory(List<Vector3> trajectory, int controlPointsNumber) {
		
		ArrayList<Vector3> alignedTrajectory = new ArrayList<Vector3>();
		
		float trajectoryLength = calculateTrajectoryLength(trajectory);
		
		// align trajectory
		final float dist = trajectoryLength / controlPointsNumber;
		
		float curDist = 0;
		
		alignedTrajectory.add(trajectory.get(0));
		logPoint(trajectory.get(0));
		
		// With segments of length 10, curDist reaches 30 at i=2, so point 2 (the segment's start,
		// not its end) is kept and the count restarts at zero, dropping the 5-unit excess.
		for (int i = 0; i < trajectory.size() - 1; i++) {
			curDist += getDistance(trajectory, i, i + 1);
			if (curDist > dist) {
				curDist = 0;
				Vector3 curPoint = trajectory.get(i);
				alignedTrajectory.add(curPoint);
				logPoint(curPoint);
			}
		}
		
		// The last point is always appended, even if it was just kept inside the loop.
		alignedTrajectory.add(trajectory.get(trajectory.size() - 1));
		logPoint(trajectory.get(trajectory.size() - 1));
		
		return alignedTrajectory;
	}
	
	public static ArrayList<Vector3> alignTrajectory(CatmullRomSpline spline, int interval, int controlPointsNumber) {
		
		ArrayList<Vector3> alignedTrajectory = new ArrayList<Vector3>();
		
		List<Vector3> control = spline.getControlPoints();
		
		// The first and last control points sit outside the sampled path, so the result starts and
		// ends with them, ahead of and after the aligned path's own first and last samples.
		alignedTrajectory.add(0, control.get(0));
		logPoint(control.get(0));
		
		ArrayList<Vector3> trajectory = alignTrajectory(spline.getPath(interval),controlPointsNumber);
		
		for (int i=0;i<trajectory.size();i++) {
			alignedTrajectory.add(trajectory.get(i));
		}
		
		alignedTrajectory.add(control.get(control.size() - 1));
		logPoint(control.get(control.size() - 1));
		
		return alignedTrajectory;
	}
	
	private static void logPoint(Vector3 point) {
	}
	
	private static float calculateTrajectoryLength(List<Vector3> trajectory) {
		
		float length = 0;
		
		for (int i = 0; i < trajectory.size() - 1; i++) {
			length += getDistance(trajectory, i, i + 1);
		}
		
		return length;
	}

	private static float getDistance(List<Vector3> trajectory, int point1Pos, int point2Pos) {
		
		if (point1Pos < 0)
			point1Pos = 0;
		else if (point2Pos > trajectory.size() - 1) 
			point2Pos = trajectory.size() - 1;
		
		Vector3 point1 = trajectory.get(point1Pos);
		Vector3 point2 = trajectory.get(point2Pos);
		
		return (float) Math.sqrt((point1.x - point2.x) * (point1.x - point2.x) + 
				(point1.y - point2.y) * (point1.y - point2.y) + 
				(point1.z - point2.z) * (point1.z - point2.z));
	}
	
	public static void checkTrajectory(List<Vector3> trajectory) {
		
		// The loop stops at size-3 so that i+2 stays in range; earlier fixes change the points
		// later iterations compare against, because points are edited in place.
		for (int i=1;i<trajectory.size() - 2; i++) {
			
			Vector3 pastPoint = trajectory.get(i - 1);
			Vector3 point = trajectory.get(i);
			Vector3 nextPoint = trajectory.get(i + 1);
			Vector3 nextNextPoint = trajectory.get(i + 2);
			
			if (isTrajectoryFault(pastPoint, point)) {
				// Example: x values 0, 50, 2 with no fault after index i+1 set point.x to (0+2)/2
				// = 1.
				if (!isTrajectoryFault(nextPoint, nextNextPoint)) {
					point.x = (pastPoint.x + nextPoint.x) / 2;
					point.y = (pastPoint.y + nextPoint.y) / 2;
					point.z = (pastPoint.z + nextPoint.z) / 2;
				}
				else {
					// If the next step also jumps, both the point and the next point are set to
					// the midpoint of the previous point and the point two ahead.
					point.x = (pastPoint.x + nextNextPoint.x) / 2;
					point.y = (pastPoint.y + nextNextPoint.y) / 2;
					point.z = (pastPoint.z + nextNextPoint.z) / 2;
					
					nextPoint.x = (pastPoint.x + nextNextPoint.x) / 2;
					nextPoint.y = (pastPoint.y + nextNextPoint.y) / 2;
					nextPoint.z = (pastPoint.z + nextNextPoint.z) / 2;
				}
			}
		}
	}
	
	private static final boolean isTrajectoryFault(Vector3 pastPoint, Vector3 point) {
		
		boolean isFault = false;
		
		float diffX = Math.abs(pastPoint.x - point.x);
		float diffY = Math.abs(pastPoint.y - point.y);
		float diffZ = Math.abs(pastPoint.z - point.z);
		
		if (diffX > MAX_OFFSET || diffY > MAX_OFFSET || diffZ > MAX_OFFSET)
			isFault = true;
		
		return isFault;
	}
}
