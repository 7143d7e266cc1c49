/*
 * Describes where a coach mark points: an anchor, a point offset from that anchor, and the hotspot
 * radius.
 */
package ch.evtevex.bring.coach;

import android.graphics.Point;

public interface BringCoachMarkTarget {
	BringCoachMarkAnchor getAnchor();
	Point getPoint();
	int getRadius();
}
