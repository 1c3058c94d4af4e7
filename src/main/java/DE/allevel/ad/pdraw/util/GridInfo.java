/*
 * The grid of a drawing view: the distance between its lines.
 */
package DE.allevel.ad.pdraw.util;

import CH.ifa.draw.framework.DrawingView;

public class GridInfo {

	private final DrawingView fView;
	private int fDistance = 10;

	public GridInfo(DrawingView view) {
		fView = view;
	}

	public DrawingView getView() {
		return fView;
	}

	public int getDistance() {
		return fDistance;
	}

	public void setDistance(int distance) {
		fDistance = distance;
	}
}
