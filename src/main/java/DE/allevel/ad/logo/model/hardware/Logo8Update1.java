/*
 * The LOGO 8.1 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import DE.allevel.ad.logo.model.Hardware;

public class Logo8Update1 extends Hardware {

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 8.1 controller" : "LOGO 8.1";
	}
}
