/*
 * Stand-in for the drawing framework (no registry serves it): the mark at a line's end that shows
 * a forced output.
 */
package CH.ifa.draw.figures;

import java.awt.Color;
import java.awt.Graphics;

public class ForcingDecorator {

	public void draw(Graphics g, int x, int y) {
		g.setColor(Color.RED);
		g.fillOval(x - 3, y - 3, 7, 7);
	}
}
