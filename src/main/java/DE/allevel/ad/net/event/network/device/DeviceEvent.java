/*
 * A device was added to the network or removed from it.
 */
package DE.allevel.ad.net.event.network.device;

import DE.allevel.ad.net.event.network.NetworkEventType;
import DE.allevel.ad.net.model.device.IEthernetDevice;

public class DeviceEvent {

	private final IEthernetDevice fDevice;
	private final NetworkEventType fType;

	public DeviceEvent(IEthernetDevice device, NetworkEventType type) {
		fDevice = device;
		fType = type;
	}

	public IEthernetDevice getDevice() {
		return fDevice;
	}

	public NetworkEventType getType() {
		return fType;
	}
}
