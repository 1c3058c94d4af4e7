/*
 * Opens the properties dialog that fits the first selected device figure. doIt dispatches on the
 * device type in a fixed order: SlaveDevice, UnknownDevice, NonLogoDevice, PCDevice,
 * NonProjectDevice. Any other device is treated as a LogoDevice. Slave, unknown, NonLogoDevice and
 * non-project devices get a SplittedDlg
 * around a matching settings panel. PC devices, and a selection without device figures, run the PC
 * settings action through the editor's action manager.
 */
package DE.allevel.ad.net.action;

import DE.allevel.ad.logo.app.action.ActionManager;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.LogoSettingPanel;
import DE.allevel.ad.logo.dialog.comp.BasicDeviceSettingPanel;
import DE.allevel.ad.logo.dialog.comp.NonLogoDeviceSettingPanel;
import DE.allevel.ad.logo.dialog.comp.UnknownDeviceSettingPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;
import DE.allevel.ad.net.model.device.NonProjectDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * This class provides the edit functionality for device properties.
 */
public class EditDevicePropertiesAction extends LogoAction {
	public EditDevicePropertiesAction() {
		putValue(Action.NAME, "EditDeviceProperties");
		putValue("textKey", "palette.project.device.properties");
	}

	/**
	 * Returns the first DeviceFigure in selection order, skipping connections and other figures,
	 * or null if there is none.
	 */
	private DeviceFigure getSelectedDeviceFigure() {
		Vector selectedFigures = getDrawingView().selection();
		for (Object figure : selectedFigures) {
			if (figure instanceof DeviceFigure)
				return (DeviceFigure) figure;
		}
		return null;
	}

	@Override
	public boolean doIt() {
		DeviceFigure deviceFigure = getSelectedDeviceFigure();
		if (deviceFigure != null) {
			IEthernetDevice device = deviceFigure.getEthernetDevice();
			if (device instanceof SlaveDevice) {
				editSlaveOrTDEDeviceProperties(device);
			} else if (device instanceof UnknownDevice) {
				editUnknownDeviceProperties((UnknownDevice) device);
			} else if (device instanceof NonLogoDevice) {
				editNonLogoDeviceProperties((NonLogoDevice) device);
			} else if (device instanceof PCDevice) {
				editPcDeviceProperties();
			} else if (device instanceof NonProjectDevice) {
				editSlaveOrTDEDeviceProperties(device);
			} else {
				// Every device not matched above is cast to LogoDevice.
				editLogoDeviceProperties((LogoDevice) device);
			}
		} else {
			editPcDeviceProperties();
		}

		// Always false, whichever dialog was opened.
		return false;
	}

	private void editPcDeviceProperties() {
		ActionManager actionManager = getOwner().getActionManager();
		// The action is fetched by its class name from the editor's action factory and run through
		// the action manager rather than called directly.
		LogoAction action = actionManager.getActionFactory().getAction(
				"DE.allevel.ad.net.action.PCSettingAction");
		actionManager.invokeAction(action);
	}

	protected void editLogoDeviceProperties(LogoDevice device) {
		LogoSettingPanel logoSettingPanel = new LogoSettingPanel(device);
		logoSettingPanel.displayDialogPanel();
	}

	/**
	 * Restyles a SplittedDlg: grey background, input pane filling its grid cell with a 5 px top
	 * inset and no border, no separator, zero control pane gaps, and opaque control buttons
	 * without painted borders.
	 */
	protected void doUIUpdates(SplittedDlg dialog) {
		final Color BACKGROUND_COLOR = new Color(175, 175, 175);
		dialog.getContentPane().setBackground(BACKGROUND_COLOR);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5, 0, 0, 0);
		((GridBagLayout) dialog.getContentPane().getLayout()).setConstraints(
				dialog.getInputPane(), gbc);
		dialog.getInputPane().setBorder(null);

		dialog.setSeparatorVisible(false);
		((FlowLayout) dialog.getControlPane().getLayout()).setHgap(0);
		((FlowLayout) dialog.getControlPane().getLayout()).setVgap(0);

		ControlPanel controlPanel = dialog.getControlPanel();
		controlPanel.setBackground(BACKGROUND_COLOR);
		controlPanel.setBorder(null);

		JButton button = null;
		// walk through the control button flags 1, 2, 4, ... 32
		for (int i = 1; i <= 32; i<<=1) {
			button = controlPanel.getControlButton(i);
			// Flags without a button return null and are skipped.
			if (button != null) {
				button.setOpaque(true);
				button.setBorderPainted(false);
			}
		}
	}

	private void editUnknownDeviceProperties(UnknownDevice device) {
		DataInputPanel panel = new UnknownDeviceSettingPanel(device);
		// All three device dialogs are created with the same buttons.
		SplittedDlg dlg = SplittedDlg.create(null, panel, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP);
		// The title is the localized label directly followed by the bracketed name, e.g.
		// "Destination properties[Dev1]".
		dlg.setTitle(Language.getString(
				"EditDevicePropertiesAction.destinationProperties",
				"Destination properties")
				+ "[" + device.getName() + "]");
		// The unknown and NonLogoDevice dialogs consider the preferred size; the slave dialog does
		// not set this.
		dlg.setConsiderPreferredSize(true);
		dlg.show();
	}

	/**
	 * Used for SlaveDevice and NonProjectDevice; the panel takes the device as a plain IEthernetDevice.
	 */
	private void editSlaveOrTDEDeviceProperties(IEthernetDevice device) {
		DataInputPanel panel = new BasicDeviceSettingPanel(device);
		SplittedDlg dlg = SplittedDlg.create(null, panel, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP);
		dlg.setTitle(Language.getString(
				"EditDevicePropertiesAction.deviceProperties",
				"Device properties")
				+ "[" + device.getName() + "]");
		dlg.show();
	}

	private void editNonLogoDeviceProperties(NonLogoDevice device) {
		DataInputPanel panel = new NonLogoDeviceSettingPanel(device);
		SplittedDlg dlg = SplittedDlg.create(null, panel, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP);
		dlg.setTitle(Language.getString(
				"EditDevicePropertiesAction.deviceProperties",
				"Device properties")
				+ "[" + device.getName() + "]");
		dlg.setConsiderPreferredSize(true);
		dlg.show();
	}

	@Override
	public boolean needsWaitCursor() {
		return true;
	}
}
