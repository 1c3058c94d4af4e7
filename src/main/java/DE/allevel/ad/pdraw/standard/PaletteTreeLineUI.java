/*
 * Tree look of the palettes: a line of the given colour under each row of the given height.
 */
package DE.allevel.ad.pdraw.standard;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;

public class PaletteTreeLineUI extends BasicTreeUI {

	private final Color fLineColor;
	private final int fRowHeight;

	public PaletteTreeLineUI(Color lineColor, int rowHeight) {
		fLineColor = lineColor;
		fRowHeight = rowHeight;
	}

	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		Rectangle clip = g.getClipBounds();
		g.setColor(fLineColor);
		for (int y = fRowHeight - 1; y < clip.y + clip.height; y += fRowHeight) {
			if (y >= clip.y) g.drawLine(clip.x, y, clip.x + clip.width, y);
		}
	}
}
