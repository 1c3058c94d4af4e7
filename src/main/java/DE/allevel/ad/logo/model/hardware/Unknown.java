/*
 * The hardware of a device that reported no type the program knows.
 */
package DE.allevel.ad.logo.model.hardware;

import DE.allevel.ad.logo.model.Hardware;

public class Unknown extends Hardware {

	public String getLocalizedName(boolean full) {
		return "Unknown";
	}
}
