/*
 * Deletes a device figure as DeleteFigureNetAction does and reports the device's removal.
 */
package DE.allevel.ad.net.action;

import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.event.network.DefaultNetworkEventManager;
import DE.allevel.ad.net.event.network.NetworkEventType;
import DE.allevel.ad.net.event.network.device.DeviceEvent;

@SuppressWarnings("serial")
public class DeleteDeviceAction extends DeleteFigureNetAction {

	public boolean doIt() {
		// super.doIt runs first, so the figure, its lines and its tree node are gone before the
		// DEVICE_REMOVE event is sent. The constraint's figure must be a DeviceFigure, or the cast
		// below throws.
		super.doIt();
		DefaultNetworkEventManager.getInstance().processNetworkEvent(new DeviceEvent(((DeviceFigure) getConstraint().getFigure()).getEthernetDevice(), NetworkEventType.DEVICE_REMOVE));
		return true;
	}
}
