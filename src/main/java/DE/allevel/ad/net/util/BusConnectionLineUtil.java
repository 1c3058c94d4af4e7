/*
 * Puts a device on the network bus: the line from its figure to the PC's, held by the device's
 * constraint.
 */
package DE.allevel.ad.net.util;

import CH.ifa.draw.framework.Drawing;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionBus;

public class BusConnectionLineUtil {

	public static void insertBusConnectionLine(Drawing drawing, DeviceFigure figure) {
		FixedElbowConnectionBus line = new FixedElbowConnectionBus(figure, DeviceFigure.getPCDeviceFigure());
		figure.getConstraint().addChild(line.getConstraint());
		line.getConstraint().insert(drawing);
	}
}
