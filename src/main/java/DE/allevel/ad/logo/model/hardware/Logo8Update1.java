/*
 * The LOGO 8.1 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import DE.allevel.ad.logo.model.Hardware;

public class Logo8Update1 extends Hardware {

	/** Shows its firmware version. */
	public boolean supports(String capability) {
		return "supportShowFWVersion".equals(capability);
	}

	public int getIntProperty(String key) {
		return "maxBlocks".equals(key) ? 400 : 0;
	}

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 8.1 controller" : "LOGO 8.1";
	}
}
