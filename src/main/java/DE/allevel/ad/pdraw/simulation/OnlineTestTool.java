/*
 * The tool of the online test, in which the diagram runs on the connected device. Actions name
 * it as a context that disables them; nothing of this program starts an online test.
 */
package DE.allevel.ad.pdraw.simulation;

import java.awt.event.MouseEvent;

import CH.ifa.draw.framework.Tool;

public class OnlineTestTool implements Tool {

	public void mouseDown(MouseEvent e, int x, int y) {
	}
}
