/*
 * The look of the program's tables.
 */
package DE.allevel.ad.logo.app.plaf;

import java.awt.Color;

public class LogoTableUI {

	public static final Color TABLE_BACKGROUND = Color.WHITE;
}
