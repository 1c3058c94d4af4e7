/*
 * Stand-in for the drawing framework (no registry serves it): a figure of a drawing.
 */
package CH.ifa.draw.framework;

import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

public interface Figure extends Serializable {

	Rectangle displayBox();

	void draw(Graphics g);

	void moveBy(int dx, int dy);

	/** What keeps the figure together with its drawing. */
	FigureConstraint getConstraint();

	default boolean containsPoint(int x, int y) {
		return displayBox().contains(x, y);
	}
}
