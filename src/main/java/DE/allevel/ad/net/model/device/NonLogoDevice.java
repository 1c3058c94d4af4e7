/*
 * A third-party Ethernet device: it takes part in connections, but the program cannot go online to it.
 */
package DE.allevel.ad.net.model.device;

public class NonLogoDevice extends EthernetDevice {
}
