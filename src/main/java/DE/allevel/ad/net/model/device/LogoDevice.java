/*
 * A LOGO controller of the project, with its function-block diagram.
 */
package DE.allevel.ad.net.model.device;

public class LogoDevice extends EthernetDevice {
}
