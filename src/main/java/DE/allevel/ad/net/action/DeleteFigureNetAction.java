/*
 * Deletes one top-level constraint's figures from the network drawing; a device goes with its
 * tree node and the connection lines at it, and the selection is emptied. Undo puts them back.
 */
package DE.allevel.ad.net.action;

import java.util.ArrayList;
import java.util.List;

import CH.ifa.draw.figures.LineConnection;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionNet;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

@SuppressWarnings("serial")
public class DeleteFigureNetAction extends UndoableAction {

	/**
	 * Must be set through setConstraint before doIt; it is kept so undoIt can insert it again.
	 */
	private FigureConstraint fConstraint;
	/**
	 * The lines removed by the last doIt, which undoIt puts back.
	 */
	private final List<LineConnection> fLines = new ArrayList<LineConnection>();

	public void setConstraint(FigureConstraint constraint) {
		fConstraint = constraint;
	}

	protected FigureConstraint getConstraint() {
		return fConstraint;
	}

	public boolean doIt() {
		((NetworkDrawingEditor) getOwner()).view().clearSelection();
		// The figure is deleted first. The lines at it are still in the drawing at this point, and
		// the scan below finds them.
		fConstraint.doDelete();
		// Cleared on each run so a repeated doIt does not collect lines twice.
		fLines.clear();
		for (FigureEnumeration e = ((NetworkDrawingEditor) getOwner()).drawing().figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof FixedElbowConnectionNet
					&& (((LineConnection) figure).startFigure() == fConstraint.getFigure() || ((LineConnection) figure).endFigure() == fConstraint.getFigure())) {
				fLines.add((LineConnection) figure);
				figure.getConstraint().doDelete();
			}
		}
		if (fConstraint.getFigure() instanceof DeviceFigure) {
			NetworkProject.getInstance().getNetworkProjectTreeTool().removeDeviceNode(((DeviceFigure) fConstraint.getFigure()).getEthernetDevice());
		}
		return true;
	}

	public void undoIt() {
		// The figure is inserted again before its lines so their end figures are back in the
		// drawing.
		fConstraint.insert(((NetworkDrawingEditor) getOwner()).drawing());
		for (LineConnection line : fLines) line.getConstraint().insert(((NetworkDrawingEditor) getOwner()).drawing());
		// A tree node is made again only for project devices, since the PC and devices found
		// online get none from addNewDevice either.
		if (fConstraint.getFigure() instanceof DeviceFigure && NetworkProject.getInstance().isProjectDevice(((DeviceFigure) fConstraint.getFigure()).getEthernetDevice())) {
			NetworkProject.getInstance().getNetworkProjectTreeTool().createNewDeviceNode(((DeviceFigure) fConstraint.getFigure()).getEthernetDevice());
		}
	}
}
