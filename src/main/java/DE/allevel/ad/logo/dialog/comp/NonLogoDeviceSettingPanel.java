/*
 * The settings of a third-party device: its name and network settings.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.net.model.device.NonLogoDevice;

@SuppressWarnings("serial")
public class NonLogoDeviceSettingPanel extends BasicDeviceSettingPanel {

	public NonLogoDeviceSettingPanel(NonLogoDevice device) {
		super(device);
	}
}
