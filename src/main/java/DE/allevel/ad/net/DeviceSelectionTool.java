/*
 * The tool of the network view: selects and moves figures like the selection tool, and a
 * double-click on a device figure opens the device's settings.
 */
package DE.allevel.ad.net;

import java.awt.event.MouseEvent;

import CH.ifa.draw.standard.SelectionTool;
import DE.allevel.ad.logo.app.action.LogoAction;

public class DeviceSelectionTool extends SelectionTool {

	public void mouseDown(MouseEvent e, int x, int y) {
		super.mouseDown(e, x, y);
		NetworkDrawingView view = (NetworkDrawingView) e.getSource();
		if (e.getClickCount() == 2 && view.getSelectedEthernetDevices().size() == 1) {
			LogoAction action = view.getEditor().getActionFactory().getAction("DE.allevel.ad.net.action.EditDevicePropertiesAction");
			view.getEditor().getActionManager().invokeAction(action);
		}
	}

	/** Moving figures changes the project. */
	public void mouseDrag(MouseEvent e, int x, int y) {
		super.mouseDrag(e, x, y);
		if (!((NetworkDrawingView) e.getSource()).selection().isEmpty()) ((NetworkDrawingView) e.getSource()).drawing().setModified(true);
	}
}
