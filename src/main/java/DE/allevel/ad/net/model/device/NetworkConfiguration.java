/*
 * The network settings of a device: IP address, subnet mask, gateway and its Ethernet connections.
 */
package DE.allevel.ad.net.model.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import DE.allevel.ad.logo.model.EthernetConnection;

@SuppressWarnings("serial")
public class NetworkConfiguration implements Serializable {

	/**
	 * The IP address is empty until set. The mask defaults to a /24 network.
	 */
	private String fIPAddress = "";
	private String fSubnetMask = "255.255.255.0";
	private String fGateWay = "";
	/**
	 * The getter hands out this list itself, so callers add and remove connections in place.
	 */
	private final List<EthernetConnection> fEthernetConnections = new ArrayList<EthernetConnection>();
	/**
	 * Set by EthernetDevice's constructor and by copy to point at the owning device.
	 */
	private IEthernetDevice fDevice;

	public String getIPAddress() {
		return fIPAddress;
	}

	public void setIPAddress(String ipAddress) {
		fIPAddress = ipAddress;
	}

	public String getSubnetMask() {
		return fSubnetMask;
	}

	public void setSubnetMask(String mask) {
		fSubnetMask = mask;
	}

	public String getGateWay() {
		return fGateWay;
	}

	public void setGateWay(String gateway) {
		fGateWay = gateway;
	}

	public List<EthernetConnection> getEthernetConnections() {
		return fEthernetConnections;
	}

	public IEthernetDevice getDevice() {
		return fDevice;
	}

	public void setDevice(IEthernetDevice device) {
		fDevice = device;
	}
}
