/*
 * The settings page of a device: its name, IP address, subnet mask and gateway.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.net.DeviceNameUtil;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.event.device.DevicePropertyChangeEvent;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.NetworkConfiguration;

/**
 * Edits an Ethernet device's name and network configuration as plain text fields, which are
 * checked before they are written back.
 */
@SuppressWarnings("serial")
public class BasicDeviceSettingPanel extends DataInputPanel {

	private static final String IP_PATTERN = IPTextField.IP_PATTERN;

	private final IEthernetDevice fDevice;
	private final JTextField fName = new JTextField(20);
	private final JTextField fIPAddress = new JTextField(15);
	private final JTextField fSubnetMask = new JTextField(15);
	private final JTextField fGateway = new JTextField(15);

	public BasicDeviceSettingPanel(IEthernetDevice device) {
		fDevice = device;
		// Four rows of label and field pairs, with 6-pixel gaps.
		JPanel fields = new JPanel(new GridLayout(4, 2, 6, 6));
		fields.add(new JLabel(Language.getString("dialog.device.name", "Name:")));
		fields.add(fName);
		fields.add(new JLabel(Language.getString("dialog.device.ip", "IP address:")));
		fields.add(fIPAddress);
		fields.add(new JLabel(Language.getString("dialog.device.mask", "Subnet mask:")));
		fields.add(fSubnetMask);
		fields.add(new JLabel(Language.getString("dialog.device.gateway", "Gateway:")));
		fields.add(fGateway);
		add(fields);
	}

	public String getTitle() {
		return Language.getString("dialog.device.title", "Device properties");
	}

	public void loadFieldContents() {
		NetworkConfiguration configuration = fDevice.getNetworkConfiguration();
		fName.setText(fDevice.getName());
		fIPAddress.setText(configuration.getIPAddress());
		fSubnetMask.setText(configuration.getSubnetMask());
		fGateway.setText(configuration.getGateWay());
	}

	/** The name passes the device name check unless it is unchanged; addresses are dotted quads, the gateway may be empty. */
	public boolean checkFieldContents() {
		// An unchanged name counts as NAME_OK without calling checkDeviceName. Any code above
		// NAME_OK is an error, which showErrorMsg reports.
		int code = fName.getText().equals(fDevice.getName()) ? DeviceNameUtil.NAME_OK : DeviceNameUtil.checkDeviceName(fName.getText());
		if (code > DeviceNameUtil.NAME_OK) {
			DeviceNameUtil.showErrorMsg(code);
			return false;
		}
		// The IP address and subnet mask must both match. The gateway passes when it is empty or
		// matches. A single message covers all three fields.
		if (!fIPAddress.getText().matches(IP_PATTERN) || !fSubnetMask.getText().matches(IP_PATTERN)
				|| !(fGateway.getText().isEmpty() || fGateway.getText().matches(IP_PATTERN))) {
			new LogoError(this, "msg.device.invalidAddress", "Please enter addresses as four numbers from 0 to 255, e.g. 192.168.0.1.", JOptionPane.WARNING_MESSAGE, 0).display();
			return false;
		}
		return true;
	}

	/**
	 * Writes the texts as they stand, without checking them again. The name and configuration are
	 * set before the "IP" property event fires, so listeners read the new values; the network
	 * drawing is then marked modified.
	 */
	public void storeFieldContents() {
		NetworkConfiguration configuration = fDevice.getNetworkConfiguration();
		fDevice.setName(fName.getText());
		configuration.setIPAddress(fIPAddress.getText());
		configuration.setSubnetMask(fSubnetMask.getText());
		configuration.setGateWay(fGateway.getText());
		fDevice.fireDevicePropertyChangeEvent(new DevicePropertyChangeEvent(fDevice, "IP"));
		NetworkProject.getInstance().getNetworkDrawingEditor().drawing().setModified(true);
	}
}
