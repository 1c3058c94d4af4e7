/*
 * Reads the firmware version of the selected device and shows it.
 */
package DE.allevel.ad.net.action;

import javax.swing.Action;
import javax.swing.JOptionPane;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.dialog.LogoOnlineGeneralPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.ProgramException;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.model.device.IEthernetDevice;

@SuppressWarnings("serial")
public class ShowFWVersionAction extends LogoAction {

	public ShowFWVersionAction() {
		putValue(Action.NAME, Language.getStringNoTilde("extra.showVersion", "FW Version"));
		putValue("textKey", "extra.showVersion");
	}

	public boolean doIt() {
		// Only the first of the selected Ethernet devices is read. Any further selected devices
		// are ignored.
		IEthernetDevice device = ((NetworkDrawingEditor) getOwner()).view().getSelectedEthernetDevices().get(0);
		// The panel is given the connection kind "Socket", the device's IP address and its subnet
		// mask.
		LogoOnlineGeneralPanel panel = new LogoOnlineGeneralPanel("Socket", device.getIpAddress(), device.getNetworkConfiguration().getSubnetMask());
		try {
			// Fills the panel from the device before anything is shown. A ProgramException ends
			// the action with false and no dialog.
			panel.loadFieldContents();
		} catch (ProgramException e) {
			return false;
		}
		// Shows the filled panel in a plain message dialog over the application window, under the
		// panel's own title.
		JOptionPane.showMessageDialog(Application.getInstance().getApplicationSurface().getWindow(), panel, panel.getTitle(), JOptionPane.PLAIN_MESSAGE);
		return false;
	}
}
