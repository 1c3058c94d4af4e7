/*
 * The LOGO 7 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import DE.allevel.ad.logo.model.Hardware;

public class Logo7 extends Hardware {

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 7 controller" : "LOGO 7";
	}
}
