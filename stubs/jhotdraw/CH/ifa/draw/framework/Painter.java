/*
 * Stand-in for the drawing framework (no registry serves it): paints a view's background.
 */
package CH.ifa.draw.framework;

import java.awt.Graphics;

public interface Painter {

	void draw(Graphics g, DrawingView view);
}
