/*
 * The grid layout of the settings pages.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.GridBagLayout;

@SuppressWarnings("serial")
public class LogoGridBagLayout extends GridBagLayout {
}
