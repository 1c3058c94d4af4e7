/*
 * Snaps points to the nearest point of a view's grid.
 */
package DE.allevel.ad.pdraw.standard;

import java.awt.Point;

import CH.ifa.draw.framework.PointConstrainer;
import DE.allevel.ad.pdraw.util.GridInfo;

public class LogoGridConstrainer implements PointConstrainer {

	private final GridInfo fGridInfo;

	public LogoGridConstrainer(GridInfo gridInfo) {
		fGridInfo = gridInfo;
	}

	public Point constrainPoint(Point p) {
		int d = fGridInfo.getDistance();
		return new Point((p.x + d / 2) / d * d, (p.y + d / 2) / d * d);
	}
}
