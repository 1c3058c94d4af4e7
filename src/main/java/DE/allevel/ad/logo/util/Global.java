/*
 * Values shared by the whole program: icons, colours and the latch that the palette tree opens.
 */
package DE.allevel.ad.logo.util;

import java.awt.Color;
import java.util.concurrent.CountDownLatch;

import javax.swing.ImageIcon;

public class Global {

	public static final Color BACKGROUND_COLOR_PALETTE_TREE = new Color(0xF4F4F4);
	public static final Color BACKGROUND_COLOR_TOOLS = new Color(0xE8E8E8);
	/** Counted down once the project palette tree is built. */
	public static final CountDownLatch TREE_PALETTE_LATCH = new CountDownLatch(1);

	/** The icon of that file name under /icons. */
	public static ImageIcon getIcon(String fileName) {
		return new ImageIcon(Global.class.getResource("/icons/" + fileName));
	}
}
