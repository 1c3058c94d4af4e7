/*
 * A device that answered the scan and matches no device of the project.
 */
package DE.allevel.ad.net.model.device;

public class UnknownDevice extends LogoDevice {

	private String fDeviceType = "";

	/** The type the device reported. */
	public String getDeviceType() {
		return fDeviceType;
	}

	public void setDeviceType(String deviceType) {
		fDeviceType = deviceType;
	}
}
