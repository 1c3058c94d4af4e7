/*
 * Stand-in for the drawing framework (no registry serves it): a line between two figures.
 */
package CH.ifa.draw.figures;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

import CH.ifa.draw.framework.Figure;

public class LineConnection implements Figure {

	private Figure fStart;
	private Figure fEnd;
	private Color fFrameColor = Color.BLACK;
	private final FigureConstraint fConstraint = new FigureConstraint(this);

	public FigureConstraint getConstraint() {
		return fConstraint;
	}

	public void connect(Figure start, Figure end) {
		fStart = start;
		fEnd = end;
	}

	public Figure startFigure() {
		return fStart;
	}

	public Figure endFigure() {
		return fEnd;
	}

	public Color getFrameColor() {
		return fFrameColor;
	}

	public void setFrameColor(Color color) {
		fFrameColor = color;
	}

	public Point startPoint() {
		Rectangle r = fStart.displayBox();
		return new Point(r.x + r.width / 2, r.y + r.height);
	}

	public Point endPoint() {
		Rectangle r = fEnd.displayBox();
		return new Point(r.x + r.width / 2, r.y + r.height);
	}

	public Rectangle displayBox() {
		Rectangle r = new Rectangle(startPoint());
		r.add(endPoint());
		r.grow(3, 3);
		return r;
	}

	/** A line drawn down from both ends and across below them. */
	public void draw(Graphics g) {
		Point s = startPoint();
		Point e = endPoint();
		int y = Math.max(s.y, e.y) + 20;
		g.setColor(fFrameColor);
		g.drawLine(s.x, s.y, s.x, y);
		g.drawLine(s.x, y, e.x, y);
		g.drawLine(e.x, y, e.x, e.y);
	}

	/**
	 * Moving does nothing in this stub, while JHotDraw's LineConnection moves its inner points and
	 * keeps its ends on the connected figures.
	 */
	public void moveBy(int dx, int dy) {
	}

	public boolean containsPoint(int x, int y) {
		Point s = startPoint();
		Point e = endPoint();
		int ly = Math.max(s.y, e.y) + 20;
		return new Rectangle(Math.min(s.x, e.x) - 3, ly - 3, Math.abs(s.x - e.x) + 6, 7).contains(x, y)
				|| new Rectangle(s.x - 3, s.y, 7, ly - s.y).contains(x, y) || new Rectangle(e.x - 3, e.y, 7, ly - e.y).contains(x, y);
	}
}
