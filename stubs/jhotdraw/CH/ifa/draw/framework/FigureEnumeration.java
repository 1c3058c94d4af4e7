/*
 * Stand-in for the drawing framework (no registry serves it): enumerates figures.
 */
package CH.ifa.draw.framework;

import java.util.Enumeration;

public interface FigureEnumeration extends Enumeration<Figure> {

	default Figure nextFigure() {
		return nextElement();
	}

	static FigureEnumeration of(Iterable<? extends Figure> figures) {
		java.util.Iterator<? extends Figure> it = figures.iterator();
		return new FigureEnumeration() {
			public boolean hasMoreElements() {
				return it.hasNext();
			}

			public Figure nextElement() {
				return it.next();
			}
		};
	}
}
