/*
 * Shows or hides the lines from the devices to the network bus.
 */
package DE.allevel.ad.net.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoToggleAction;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.NetworkDrawingEditor;

@SuppressWarnings("serial")
public class ShowDeviceLineAction extends LogoToggleAction {

	public ShowDeviceLineAction() {
		putValue(Action.NAME, Language.getStringNoTilde("netView.action.showDeviceLine", "Show device line"));
		// The toggle starts in the selected state, which stands for lines shown.
		putValue(Action.SELECTED_KEY, Boolean.TRUE);
	}

	/**
	 * Hands the new toggle state straight to the owner's drawing. The owner must be a
	 * NetworkDrawingEditor, or the cast throws. The method returns true whatever the value.
	 */
	protected boolean setOutput(boolean newValue) {
		((NetworkDrawingEditor) getOwner()).drawing().setShowDeviceLines(newValue);
		return true;
	}
}
