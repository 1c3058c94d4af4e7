/*
 * The LOGO 7 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import DE.allevel.ad.logo.model.Hardware;

public class Logo7 extends Hardware {

	/** Shows its firmware version. */
	public boolean supports(String capability) {
		return "supportShowFWVersion".equals(capability);
	}

	public int getIntProperty(String key) {
		return "maxBlocks".equals(key) ? 200 : 0;
	}

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 7 controller" : "LOGO 7";
	}
}
