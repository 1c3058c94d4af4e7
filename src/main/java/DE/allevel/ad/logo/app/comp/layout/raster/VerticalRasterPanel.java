/*
 * A column of a settings page: its components one below the other.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class VerticalRasterPanel extends JPanel {

	public VerticalRasterPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
}
