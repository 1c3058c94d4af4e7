/*
 * The settings of a device found online that the project does not know: its name and network settings.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.net.model.device.UnknownDevice;

@SuppressWarnings("serial")
public class UnknownDeviceSettingPanel extends BasicDeviceSettingPanel {

	public UnknownDeviceSettingPanel(UnknownDevice device) {
		super(device);
	}
}
