/*
 * A device on the Ethernet network of the project.
 */
package DE.allevel.ad.net.model.device;

import java.beans.PropertyChangeListener;

import DE.allevel.ad.net.event.device.DevicePropertyChangeEvent;
import DE.allevel.ad.net.scan.DeviceInfo;

public interface IEthernetDevice {

	String getName();

	void setName(String name);

	/** The type name; the tree icon is "Tree" + type + "Icon.png". */
	String getType();

	NetworkConfiguration getNetworkConfiguration();

	String getIpAddress();

	void setIpAddress(String ipAddress);

	String getMacAddress();

	void setMacAddress(String macAddress);

	DeviceInfo.ScanMethod getScanMethod();

	void setScanMethod(DeviceInfo.ScanMethod method);

	/** Counts the scan cycles in which the device was not seen. */
	int incrementCounter();

	void resetCounter();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removeAllPropertyChangeListeners();

	void fireDevicePropertyChangeEvent(DevicePropertyChangeEvent event);
}
