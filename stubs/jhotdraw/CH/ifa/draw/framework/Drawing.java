/*
 * Stand-in for the drawing framework (no registry serves it): the figures of one drawing.
 */
package CH.ifa.draw.framework;

public interface Drawing {

	FigureEnumeration figures();

	Figure add(Figure figure);

	Figure remove(Figure figure);

	/** The view is repainted when the drawing changes. */
	void addObserver(DrawingView view);
}
