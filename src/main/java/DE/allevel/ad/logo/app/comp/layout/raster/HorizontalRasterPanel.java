/*
 * A row of a settings page: its components side by side, left aligned.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.FlowLayout;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class HorizontalRasterPanel extends JPanel {

	public HorizontalRasterPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 6, 4));
	}
}
