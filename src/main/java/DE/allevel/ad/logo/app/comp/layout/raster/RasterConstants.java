/*
 * The colours and gap of the settings pages' raster.
 */
package DE.allevel.ad.logo.app.comp.layout.raster;

import java.awt.Color;

public interface RasterConstants {

	Color RASTER_COMPONENT_BACKGROUND = Color.WHITE;
	Color RASTER_GROUP_BACKGROUND = new Color(0xD4DCE6);
	int RASTER_GAP = 12;
}
