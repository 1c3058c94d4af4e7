/*
 * A controller type that a diagram is made for.
 */
package DE.allevel.ad.logo.model;

import DE.allevel.ad.logo.model.hardware.Logo7;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;

public abstract class Hardware {

	/** The hardware the program knows, oldest first. */
	public static Hardware[] getKnownHardware() {
		return new Hardware[] { new Logo7(), new Logo8Update1() };
	}

	/** The name shown to the user; with the order number when full is true. */
	public abstract String getLocalizedName(boolean full);

	/** Whether the hardware has the capability of that key, e.g. "supportShowFWVersion". */
	public boolean supports(String capability) {
		return false;
	}

	/** A number the hardware is made with, e.g. "maxBlocks"; 0 for a key it does not know. */
	public int getIntProperty(String key) {
		return 0;
	}

	public String toString() {
		return getLocalizedName(false);
	}
}
