/*
 * Opens the settings of the project's PC: its name and network settings.
 */
package DE.allevel.ad.net.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.comp.BasicDeviceSettingPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;

@SuppressWarnings("serial")
public class PCSettingAction extends LogoAction {

	public PCSettingAction() {
		putValue(Action.NAME, Language.getStringNoTilde("netView.action.pcSetting", "PC settings"));
	}

	public boolean doIt() {
		// Builds the settings panel on the Ethernet device of the PC figure. The three button
		// flags are OR-ed into one mask, and the dialog gets no parent window.
		SplittedDlg.create(null, new BasicDeviceSettingPanel(DeviceFigure.getPCDeviceFigure().getEthernetDevice()),
				ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP).show();
		return false;
	}
}
