/*
 * A device found online that the project does not hold.
 */
package DE.allevel.ad.net.model.device;

public class NonProjectDevice extends EthernetDevice {
}
