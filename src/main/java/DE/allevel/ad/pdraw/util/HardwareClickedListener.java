/*
 * Told when the hardware shown in the status line is clicked.
 */
package DE.allevel.ad.pdraw.util;

public interface HardwareClickedListener {

	void hardwareClicked();
}
