/*
 * Stand-in for the drawing framework (no registry serves it): a view that shows a drawing and
 * holds the selection.
 */
package CH.ifa.draw.framework;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

public interface DrawingView {

	Drawing drawing();

	void setDrawing(Drawing drawing);

	Vector<Figure> selection();

	Enumeration<Figure> selectionElements();

	void addToSelection(Figure figure);

	void clearSelection();

	default int selectionCount() {
		return selection().size();
	}

	Point lastClick();

	/** What snaps points of the view, or null. */
	default PointConstrainer getConstrainer() {
		return null;
	}

	void setTool(Tool tool);

	void repaint();
}
