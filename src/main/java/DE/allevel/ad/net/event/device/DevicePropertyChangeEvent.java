/*
 * A property of a device changed, for example its IP address ("IP").
 */
package DE.allevel.ad.net.event.device;

import java.beans.PropertyChangeEvent;

import DE.allevel.ad.net.model.device.IEthernetDevice;

@SuppressWarnings("serial")
public class DevicePropertyChangeEvent extends PropertyChangeEvent {

	public DevicePropertyChangeEvent(IEthernetDevice source, String propertyName) {
		super(source, propertyName, null, null);
	}
}
