/*
 * Stand-in for the drawing framework (no registry serves it): a drawing that keeps its figures in
 * order.
 */
package CH.ifa.draw.standard;

import java.util.Vector;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

public class StandardDrawing implements Drawing {

	protected final Vector<Figure> fFigures = new Vector<Figure>();
	private final Vector<DrawingView> fObservers = new Vector<DrawingView>();

	public FigureEnumeration figures() {
		return FigureEnumeration.of(new Vector<Figure>(fFigures));
	}

	public Figure add(Figure figure) {
		if (!fFigures.contains(figure)) fFigures.add(figure);
		changed();
		return figure;
	}

	public Figure remove(Figure figure) {
		fFigures.remove(figure);
		changed();
		return figure;
	}

	public void addObserver(DrawingView view) {
		fObservers.add(view);
	}

	/** Repaints the observing views. */
	public void changed() {
		for (DrawingView view : fObservers) view.repaint();
	}

	/** The topmost figure at the point, or null. */
	public Figure findFigure(int x, int y) {
		for (int i = fFigures.size() - 1; i >= 0; i--) {
			if (fFigures.get(i).containsPoint(x, y)) return fFigures.get(i);
		}
		return null;
	}
}
