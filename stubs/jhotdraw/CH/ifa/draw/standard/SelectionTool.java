/*
 * Stand-in for the drawing framework (no registry serves it): selects figures by click (shift
 * adds) and moves the selection by dragging, in the view that the mouse event comes from.
 */
package CH.ifa.draw.standard;

import java.awt.Point;
import java.awt.event.MouseEvent;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Tool;

public class SelectionTool implements Tool {

	private Point fDragFrom;

	public void mouseDown(MouseEvent e, int x, int y) {
		DrawingView view = (DrawingView) e.getSource();
		Figure figure = view.drawing() instanceof StandardDrawing ? ((StandardDrawing) view.drawing()).findFigure(x, y) : null;
		if (!e.isShiftDown() && !view.selection().contains(figure)) view.clearSelection();
		if (figure != null) view.addToSelection(figure);
		fDragFrom = new Point(x, y);
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		DrawingView view = (DrawingView) e.getSource();
		for (Figure figure : view.selection()) {
			figure.moveBy(x - fDragFrom.x, y - fDragFrom.y);
		}
		fDragFrom = new Point(x, y);
		view.repaint();
	}
}
