/*
 * The figure of a device that was found online but is not in the project.
 */
package DE.allevel.ad.net;

import DE.allevel.ad.net.model.device.NonProjectDevice;

public class NonProjectDeviceFigure extends DeviceFigure {

	public NonProjectDeviceFigure(NonProjectDevice device, int x, int y) {
		super(device, x, y);
	}
}
