/*
 * A LOGO 8 controller of the first update, which keeps dots in its diagram names.
 */
package DE.allevel.ad.net.model.device;

public class Logo8Update1Device extends LogoDevice {
}
