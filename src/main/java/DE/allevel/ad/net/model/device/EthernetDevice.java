/*
 * Base of the devices: name, MAC, network configuration, how a scan last found it and the
 * listeners (its figure) told of property changes.
 */
package DE.allevel.ad.net.model.device;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import DE.allevel.ad.net.event.device.DevicePropertyChangeEvent;
import DE.allevel.ad.net.scan.DeviceInfo;

public abstract class EthernetDevice implements IEthernetDevice, Cloneable, Serializable {

	private String fName;
	/**
	 * Starts as an empty string, not null.
	 */
	private String fMacAddress = "";
	private NetworkConfiguration fNetworkConfiguration = new NetworkConfiguration();
	/**
	 * Stays null until a scan sets it.
	 */
	private DeviceInfo.ScanMethod fScanMethod;
	/**
	 * Starts at 0, and incrementCounter returns the new value, so the first call after a reset
	 * returns 1.
	 */
	private int fCounter;
	private PropertyChangeSupport fListeners = new PropertyChangeSupport(this);

	protected EthernetDevice() {
		// Back-link, so the configuration's getDevice returns this device.
		fNetworkConfiguration.setDevice(this);
		// The default name is the simple class name, so a new PCDevice is named "PCDevice".
		fName = getType();
	}

	public String getName() {
		return fName;
	}

	/** Tells the listeners (the figure) of the new name. */
	public void setName(String name) {
		String old = fName;
		fName = name;
		// PropertyChangeSupport sends nothing when old and new names are equal and non-null, so
		// setting the same name again fires no event.
		fListeners.firePropertyChange("name", old, name);
	}

	public String getType() {
		return getClass().getSimpleName();
	}

	public NetworkConfiguration getNetworkConfiguration() {
		return fNetworkConfiguration;
	}

	public String getIpAddress() {
		return fNetworkConfiguration.getIPAddress();
	}

	public void setIpAddress(String ipAddress) {
		// The IP address lives only in the network configuration. Getter and setter both go
		// through it.
		fNetworkConfiguration.setIPAddress(ipAddress);
	}

	public String getSubnetMask() {
		return fNetworkConfiguration.getSubnetMask();
	}

	public String getMacAddress() {
		return fMacAddress;
	}

	public void setMacAddress(String macAddress) {
		fMacAddress = macAddress;
	}

	public DeviceInfo.ScanMethod getScanMethod() {
		return fScanMethod;
	}

	public void setScanMethod(DeviceInfo.ScanMethod method) {
		fScanMethod = method;
	}

	public int incrementCounter() {
		return ++fCounter;
	}

	public void resetCounter() {
		fCounter = 0;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		fListeners.addPropertyChangeListener(listener);
	}

	public void removeAllPropertyChangeListeners() {
		// Drops every listener at once by swapping in an empty support object. Listeners held only
		// by the old object hear nothing more.
		fListeners = new PropertyChangeSupport(this);
	}

	public void fireDevicePropertyChangeEvent(DevicePropertyChangeEvent event) {
		// The event carries null old and new values, and null values never count as equal, so it
		// always reaches the listeners.
		fListeners.firePropertyChange(event);
	}

	/** The name, as the project tree shows it. */
	public String toString() {
		return fName;
	}

	/** A copy with its own network configuration and no listeners, for pasting. */
	public EthernetDevice copy() {
		try {
			// Object.clone is shallow: name, MAC, scan method and counter are copied as they are.
			// The configuration and listeners are then replaced so that the copy shares neither.
			EthernetDevice copy = (EthernetDevice) super.clone();
			copy.fNetworkConfiguration = new NetworkConfiguration();
			copy.fNetworkConfiguration.setDevice(copy);
			// Only the mask and gateway are carried over. The copy's IP address stays empty, and
			// its connection list starts empty.
			copy.fNetworkConfiguration.setSubnetMask(getSubnetMask());
			copy.fNetworkConfiguration.setGateWay(fNetworkConfiguration.getGateWay());
			copy.fListeners = new PropertyChangeSupport(copy);
			return copy;
		} catch (CloneNotSupportedException e) {
			// Cannot occur while the class implements Cloneable; the checked exception is wrapped
			// as unchecked.
			throw new IllegalStateException(e);
		}
	}
}
