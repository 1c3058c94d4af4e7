/*
 * A LOGO 8 slave device.
 */
package DE.allevel.ad.net.model.device;

public class Logo8SlaveDevice extends SlaveDevice {
}
