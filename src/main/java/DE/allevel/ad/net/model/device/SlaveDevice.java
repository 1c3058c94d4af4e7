/*
 * A LOGO controller that works as slave (an expansion on the network).
 */
package DE.allevel.ad.net.model.device;

public class SlaveDevice extends LogoDevice {
}
