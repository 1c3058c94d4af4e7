/*
 * The project holds a device that the project file version cannot store.
 */
package DE.allevel.ad.net.persistence;

@SuppressWarnings("serial")
public class DeviceNotSupportException extends Exception {

	public DeviceNotSupportException(String deviceName) {
		super(deviceName);
	}
}
