/*
 * Inserts a connection line into the network drawing, its client connection aimed at the address
 * of the server at the line's end; undo takes it out again.
 */
package DE.allevel.ad.net.action;

import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionNet;
import DE.allevel.ad.net.NetworkDrawingEditor;

@SuppressWarnings("serial")
public class InsertConnectionNetAction extends UndoableAction {

	private FixedElbowConnectionNet fConnection;

	public void setConnectionFigure(FixedElbowConnectionNet con) {
		fConnection = con;
	}

	public boolean doIt() {
		fConnection.getClientConn().setRemoteIP(((DeviceFigure) fConnection.endFigure()).getEthernetDevice().getIpAddress());
		fConnection.getConstraint().insert(((NetworkDrawingEditor) getOwner()).drawing());
		return true;
	}

	public void undoIt() {
		fConnection.getConstraint().doDelete();
	}
}
