/*
 * What happened in the network.
 */
package DE.allevel.ad.net.event.network;

public enum NetworkEventType {
	DEVICE_ADD, DEVICE_REMOVE
}
