/*
 * Puts a device on the network bus: the line from its figure to the PC's, held by the device's
 * constraint.
 */
package DE.allevel.ad.net.util;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionBus;

public class BusConnectionLineUtil {

	/** Adds the line unless the figure's constraint brought its line back into the drawing. */
	public static void insertBusConnectionLine(Drawing drawing, DeviceFigure figure) {
		for (FigureEnumeration e = drawing.figures(); e.hasMoreElements();) {
			Figure other = e.nextFigure();
			if (other instanceof FixedElbowConnectionBus && ((FixedElbowConnectionBus) other).startFigure() == figure) return;
		}
		FixedElbowConnectionBus line = new FixedElbowConnectionBus(figure, DeviceFigure.getPCDeviceFigure());
		figure.getConstraint().addChild(line.getConstraint());
		line.getConstraint().insert(drawing);
	}
}
