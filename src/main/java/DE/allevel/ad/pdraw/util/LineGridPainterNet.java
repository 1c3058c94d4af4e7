/*
 * Paints the network view's background grid: light lines at the grid distance.
 */
package DE.allevel.ad.pdraw.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Painter;

public class LineGridPainterNet implements Painter {

	private static final Color LINE_COLOR = new Color(235, 235, 235);

	private final GridInfo fGridInfo;

	public LineGridPainterNet(GridInfo gridInfo) {
		fGridInfo = gridInfo;
	}

	public void draw(Graphics g, DrawingView view) {
		int d = fGridInfo.getDistance();
		Rectangle clip = g.getClipBounds();
		g.setColor(LINE_COLOR);
		// Starts at the multiple of d at or below the clip's left edge, so repainted parts line up
		// with the rest of the grid; e.g. clip.x 37 and d 10 start the lines at 30. A distance of
		// 0 makes the % throw.
		for (int x = clip.x - clip.x % d; x <= clip.x + clip.width; x += d) {
			g.drawLine(x, clip.y, x, clip.y + clip.height);
		}
		// Rows follow the same rule as the columns, from the multiple of d at or below clip.y.
		for (int y = clip.y - clip.y % d; y <= clip.y + clip.height; y += d) {
			g.drawLine(clip.x, y, clip.x + clip.width, y);
		}
	}
}
