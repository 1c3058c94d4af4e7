/*
 * A LOGO 8 controller of the first update, which keeps dots in its diagram names.
 */
package DE.allevel.ad.net.model.device;

import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;

public class Logo8Update1Device extends LogoDevice {

	protected Hardware createHardware() {
		return new Logo8Update1();
	}
}
