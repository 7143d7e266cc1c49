/*
 * Holds a coach mark target as an anchor, a point and a radius, and returns each one unchanged
 * from its getter.
 */
package ch.evtevex.bring.coach;

import android.graphics.Point;

public class BringCoachMarkPointTarget implements BringCoachMarkTarget {
	private final Point	point;
	private final int	radius;
	private final BringCoachMarkAnchor anchor;

	/**
	 * Keeps the caller's Point object itself, so later changes to it show through getPoint; the
	 * x/y constructor builds its own Point instead.
	 */
	public BringCoachMarkPointTarget(BringCoachMarkAnchor anchor, Point point, int radius) {
		this.anchor = anchor;
		this.point = point;
		this.radius = radius;
	}

	public BringCoachMarkPointTarget(BringCoachMarkAnchor anchor, int x, int y, int radius) {
		this.anchor = anchor;
		this.point = new Point(x, y);
		this.radius = radius;
	}

	@Override
	public BringCoachMarkAnchor getAnchor() {
		return anchor;
	}

	@Override
	public Point getPoint() {
		return point;
	}

	@Override
	public int getRadius() {
		return radius;
	}
}
