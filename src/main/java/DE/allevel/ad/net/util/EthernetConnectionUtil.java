/*
 * Rules of Ethernet connections.
 */
package DE.allevel.ad.net.util;

public class EthernetConnectionUtil {

	/** True for a TCP port number a connection may use: 1 to 65535. */
	public static boolean isPortNrLegal(int portNr) {
		return portNr >= 1 && portNr <= 65535;
	}
}
