/*
 * Keeps a figure together with the drawing it stands in: inserts, moves and deletes it as one unit.
 * A constraint may belong to a parent constraint; the top-level one is what is deleted or pasted.
 */
package DE.allevel.ad.pdraw.figures.constraints;

import java.awt.Dimension;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.Figure;

public class FigureConstraint {

	private final Figure fFigure;
	private FigureConstraint fParent;
	private Drawing fDrawing;

	public FigureConstraint(Figure figure) {
		fFigure = figure;
	}

	public Figure getFigure() {
		return fFigure;
	}

	public void setParent(FigureConstraint parent) {
		fParent = parent;
	}

	public FigureConstraint getTopLevelConstraint() {
		return fParent == null ? this : fParent.getTopLevelConstraint();
	}

	public Drawing getDrawing() {
		return fDrawing;
	}

	public void insert(Drawing drawing) {
		fDrawing = drawing;
		drawing.add(fFigure);
	}

	public void move(Dimension delta) {
		fFigure.moveBy(delta.width, delta.height);
	}

	/** Removes the figure from the drawing it was inserted in. */
	public void doDelete() {
		if (fDrawing != null) fDrawing.remove(fFigure);
	}
}
