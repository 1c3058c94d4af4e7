/*
 * Stand-in for the drawing framework (no registry serves it): snaps points, e.g. to a grid.
 */
package CH.ifa.draw.framework;

import java.awt.Point;

public interface PointConstrainer {

	Point constrainPoint(Point p);
}
