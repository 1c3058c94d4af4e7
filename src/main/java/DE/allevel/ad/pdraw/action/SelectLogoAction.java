/*
 * Chooses the hardware of the selected LOGO device's diagram; it runs when the status line's
 * hardware is clicked.
 */
package DE.allevel.ad.pdraw.action;

import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.util.HardwareClickedListener;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

/**
 * Listens for clicks on the status line's hardware and runs as an action that sets the hardware of
 * a single selected LOGO device's wiring diagram.
 */
@SuppressWarnings("serial")
public class SelectLogoAction extends LogoAction implements HardwareClickedListener {

	public SelectLogoAction() {
		putValue(Action.NAME, Language.getStringNoTilde("extra.selectLogo", "Select LOGO"));
		putValue("textKey", "extra.selectLogo");
	}

	public void hardwareClicked() {
		// The click goes through the owner's action manager instead of calling doIt directly, and
		// only while the action is enabled.
		if (isEnabled()) getOwner().getActionManager().invokeAction(this);
	}

	public boolean doIt() {
		NetworkDrawingEditor editor = (NetworkDrawingEditor) getOwner();
		List<IEthernetDevice> devices = editor.view().getSelectedEthernetDevices();
		// Exactly one Ethernet device must be selected, and it must be a LogoDevice; with none,
		// several, or another kind, no dialog opens.
		if (devices.size() != 1 || !(devices.get(0) instanceof LogoDevice)) return false;
		LogoDevice device = (LogoDevice) devices.get(0);
		// The dialog offers the known hardware with nothing preselected and returns null when it
		// is cancelled.
		Object chosen = JOptionPane.showInputDialog(Application.getInstance().getApplicationSurface().getWindow(),
				Language.getString("extra.selectLogo.hardware", "Hardware of {0}:", device.getName()), (String) getValue(Action.NAME),
				JOptionPane.QUESTION_MESSAGE, null, Hardware.getKnownHardware(), null);
		if (chosen == null) return false;
		device.getWiringDiagram().setHardware((Hardware) chosen);
		// Marks the device's drawing as modified so that the new hardware is saved with it.
		device.getDrawing().setModified(true);
		((LogoComfortStatusLine) device.getDrawingView().editor().getStatusLine()).setHardware((Hardware) chosen);
		((LogoComfortStatusLine) editor.getStatusLine()).setHardware((Hardware) chosen);
		// Returns false here as well as on the early exits.
		return false;
	}
}
