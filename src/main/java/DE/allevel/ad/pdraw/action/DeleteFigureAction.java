/*
 * Deletes the figures of one top-level constraint, with the connections that end at them; a block
 * leaves the wiring diagram with its variable memory infos, which are kept for the undo.
 */
package DE.allevel.ad.pdraw.action;

import java.util.Vector;

import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

@SuppressWarnings("serial")
public class DeleteFigureAction extends UndoableAction {

	private FigureConstraint fConstraint;
	private final Vector<ConnectionFigure> fConnections = new Vector<ConnectionFigure>();
	private Vector<Param2VMInfo> fDeletedVmInfos = new Vector<Param2VMInfo>();

	public void setConstraint(FigureConstraint constraint) {
		fConstraint = constraint;
	}

	/** The variable memory infos of the deleted block, which the undo of the delete puts back. */
	public Vector<Param2VMInfo> getDeletedVmInfos() {
		return fDeletedVmInfos;
	}

	private LogoDrawing drawing() {
		return ((LogoComfort) getOwner()).drawing();
	}

	public boolean doIt() {
		Figure figure = fConstraint.getFigure();
		fConnections.clear();
		if (figure instanceof BlockFigure) {
			BlockFigure blockFigure = (BlockFigure) figure;
			for (Figure other : drawing().getFigures()) {
				if (other instanceof ConnectionFigure && (((ConnectionFigure) other).getTarget() == blockFigure
						|| ((ConnectionFigure) other).getOutput() == blockFigure.getOutputIfcFigure())) {
					fConnections.add((ConnectionFigure) other);
					drawing().remove(other);
				}
			}
			fDeletedVmInfos = drawing().getWiringDiagram().removeBlock(blockFigure.getBlock());
		}
		fConstraint.doDelete();
		drawing().setModified(true);
		return true;
	}

	/** Puts the figures back; the variable memory infos come back through the composite delete. */
	public void undoIt() {
		fConstraint.insert(drawing());
		if (fConstraint.getFigure() instanceof BlockFigure) drawing().getWiringDiagram().addBlock(((BlockFigure) fConstraint.getFigure()).getBlock());
		for (ConnectionFigure connection : fConnections) connection.getConstraint().insert(drawing());
		drawing().setModified(true);
	}
}
