/*
 * The line from a device's Ethernet port to the network bus that the PC is on. It belongs to the
 * device: deleting it deletes the device.
 */
package DE.allevel.ad.net;

import java.awt.Color;
import java.awt.Graphics;

import CH.ifa.draw.figures.LineConnection;
import DE.allevel.ad.net.model.device.IEthernetDevice;

public class FixedElbowConnectionBus extends LineConnection {

	/** The port at the device's end of the line. */
	public static class EthernetPortFigure {

		private final IEthernetDevice fDevice;

		EthernetPortFigure(IEthernetDevice device) {
			fDevice = device;
		}

		public IEthernetDevice getDevice() {
			return fDevice;
		}
	}

	private final EthernetPortFigure fEthernetPortFigure;

	public FixedElbowConnectionBus(DeviceFigure device, DeviceFigure pc) {
		connect(device, pc);
		fEthernetPortFigure = new EthernetPortFigure(device.getEthernetDevice());
		setFrameColor(Color.GRAY);
	}

	/** Draws the line unless its drawing hides the device lines. */
	public void draw(Graphics g) {
		if (!(getConstraint().getDrawing() instanceof NetworkDrawing) || ((NetworkDrawing) getConstraint().getDrawing()).isShowDeviceLines()) super.draw(g);
	}

	public EthernetPortFigure getEthernetPortFigure() {
		return fEthernetPortFigure;
	}
}
