/*
 * Supplies a point, an integer radius and an anchor that place one target.
 */
package ch.evtevex.bring.base.coach;

import android.graphics.Point;

public interface BringCoachMarkTarget {
    Point getPoint();
    int getRadius();
    BringCoachMarkAnchor getAnchor();
}
