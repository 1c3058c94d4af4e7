/*
 * Grid constraints of the settings pages: one component a row, left aligned, with the raster's
 * gap between rows.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.GridBagConstraints;
import java.awt.Insets;

@SuppressWarnings("serial")
public class LogoGridBagConstraints extends GridBagConstraints {

	public LogoGridBagConstraints() {
		gridx = 0;
		weightx = 1;
		anchor = WEST;
		insets = new Insets(2, 0, 2, 0);
	}
}
