/*
 * Checks device names: not empty, at most 40 characters, letters, digits, blanks, '-' and '_'
 * only, and not the name of another device of the project.
 */
package DE.allevel.ad.net;

import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.net.model.device.IEthernetDevice;

import javax.swing.JOptionPane;

public class DeviceNameUtil {

	public static final int NAME_OK = 0;
	public static final int NAME_EMPTY = 1;
	public static final int NAME_TOO_LONG = 2;
	public static final int NAME_INVALID_CHARACTER = 3;
	public static final int NAME_IN_USE = 4;

	/** NAME_OK, or the code of what is wrong with the name. */
	public static int checkDeviceName(String name) {
		if (name == null || name.trim().isEmpty()) return NAME_EMPTY;
		if (name.length() > 40) return NAME_TOO_LONG;
		if (!name.matches("[\\p{L}\\p{N} _-]+")) return NAME_INVALID_CHARACTER;
		for (IEthernetDevice device : NetworkProject.getInstance().getNetworkModel().getInProjectDeviceList()) {
			if (name.equals(device.getName())) return NAME_IN_USE;
		}
		return NAME_OK;
	}

	public static void showErrorMsg(int code) {
		switch (code) {
		case NAME_EMPTY:
			new LogoError(null, "msg.deviceName.empty", "The device name must not be empty.", JOptionPane.WARNING_MESSAGE, 0).display();
			break;
		case NAME_TOO_LONG:
			new LogoError(null, "msg.deviceName.tooLong", "The device name may have at most 40 characters.", JOptionPane.WARNING_MESSAGE, 0).display();
			break;
		case NAME_INVALID_CHARACTER:
			new LogoError(null, "msg.deviceName.invalid", "The device name may hold letters, digits, blanks, '-' and '_' only.", JOptionPane.WARNING_MESSAGE, 0).display();
			break;
		default:
			new LogoError(null, "msg.deviceName.inUse", "Another device has this name.", JOptionPane.WARNING_MESSAGE, 0).display();
		}
	}
}
