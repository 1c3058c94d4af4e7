/*
 * The PC that runs the program; the figures of the devices linked to it are those it goes online to.
 */
package DE.allevel.ad.net.model.device;

import java.util.Vector;

import DE.allevel.ad.net.DeviceFigure;

public class PCDevice extends EthernetDevice {

	private final Vector<DeviceFigure> fLinkedDeviceFigures = new Vector<DeviceFigure>();

	public Vector<DeviceFigure> getLinkedDeviceFigureVector() {
		return fLinkedDeviceFigures;
	}
}
