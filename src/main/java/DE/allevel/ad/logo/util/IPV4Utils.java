/*
 * IPv4 addresses of this machine and their conversion.
 */
package DE.allevel.ad.logo.util;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Hashtable;

public class IPV4Utils {

	private static final IPV4Utils fInstance = new IPV4Utils();

	public static IPV4Utils getInstance() {
		return fInstance;
	}

	/** Each IPv4 address of an interface that is up (loopback left out) to its broadcast address. */
	public Hashtable<String, String> getOSIPAndBroadcastAddresses() {
		Hashtable<String, String> result = new Hashtable<String, String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) continue;
				for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
					if (ia.getAddress() instanceof Inet4Address && ia.getBroadcast() != null) {
						result.put(ia.getAddress().getHostAddress(), ia.getBroadcast().getHostAddress());
					}
				}
			}
		} catch (SocketException e) {
			Log.error(e, "cannot list the network interfaces");
		}
		return result;
	}

	/** A dotted address as an int, most significant byte first. */
	public int formatToInt(String ipAddress) {
		int value = 0;
		for (String part : ipAddress.trim().split("\\.")) {
			value = value << 8 | Integer.parseInt(part) & 0xFF;
		}
		return value;
	}
}
