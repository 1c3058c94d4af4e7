/*
 * Keeps a figure together with the drawing it stands in: inserts, moves and deletes it as one unit.
 * A constraint may hold child constraints (figures that go with it); the top-level one is what is
 * deleted or pasted.
 */
package DE.allevel.ad.pdraw.figures.constraints;

import java.awt.Dimension;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.Figure;

@SuppressWarnings("serial")
public class FigureConstraint implements Serializable {

	private final Figure fFigure;
	private FigureConstraint fParent;
	private transient Drawing fDrawing;
	private final List<FigureConstraint> fChildren = new ArrayList<FigureConstraint>();

	public FigureConstraint(Figure figure) {
		fFigure = figure;
	}

	public Figure getFigure() {
		return fFigure;
	}

	public void addChild(FigureConstraint child) {
		child.fParent = this;
		fChildren.add(child);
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
		for (FigureConstraint child : fChildren) child.insert(drawing);
	}

	public void move(Dimension delta) {
		fFigure.moveBy(delta.width, delta.height);
	}

	/** Removes the figure and its children from the drawing it was inserted in. */
	public void doDelete() {
		for (FigureConstraint child : fChildren) child.doDelete();
		if (fDrawing != null) fDrawing.remove(fFigure);
	}
}
