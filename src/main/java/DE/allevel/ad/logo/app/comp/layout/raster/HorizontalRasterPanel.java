/*
 * A row of a settings page: its components side by side, left aligned.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class HorizontalRasterPanel extends JPanel {

	public HorizontalRasterPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 6, 4));
	}

	/** Indents the row by that many raster gaps. */
	public void addHorizontalRasterGaps(int count) {
		for (int i = 0; i < count; i++) add(Box.createHorizontalStrut(RasterConstants.RASTER_GAP));
	}
}
