/*
 * A connection from a block's output to another block. A cut connection is drawn as two short
 * ends, each labelled with the block at the other end.
 */
package DE.allevel.ad.pdraw.figures;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import CH.ifa.draw.figures.LineConnection;

/**
 * A line connection whose start figure is a block's output and whose end figure is the target
 * block.
 */
@SuppressWarnings("serial")
public class ConnectionFigure extends LineConnection {

	private boolean fCut;

	public ConnectionFigure(OutputIfcFigure output, BlockFigure target) {
		// Connects the output as the start figure and the target block as the end, which getOutput
		// and getTarget cast back.
		connect(output, target);
	}

	public OutputIfcFigure getOutput() {
		return (OutputIfcFigure) startFigure();
	}

	public BlockFigure getTarget() {
		return (BlockFigure) endFigure();
	}

	public boolean isCut() {
		return fCut;
	}

	public void setCut(boolean cut) {
		fCut = cut;
	}

	public Point startPoint() {
		// The line starts at the output's end point, 20 px to the right of the source block.
		return getOutput().endPoint();
	}

	public Point endPoint() {
		// The line ends at the middle of the target block's left edge.
		Rectangle box = getTarget().displayBox();
		return new Point(box.x, box.y + box.height / 2);
	}

	public void draw(Graphics g) {
		Point s = startPoint();
		Point e = endPoint();
		g.setColor(getFrameColor());
		// A cut connection draws only two 10 px stubs. The start stub is labelled with the
		// target's number, and the end stub with the source's number.
		if (fCut) {
			g.drawLine(s.x, s.y, s.x + 10, s.y);
			g.drawString(getTarget().getBlock().getNumberString(), s.x + 12, s.y + 4);
			g.drawLine(e.x - 10, e.y, e.x, e.y);
			g.drawString(getOutput().getBlockFigure().getBlock().getNumberString(), e.x - 40, e.y + 4);
			return;
		}
		// Routes the line at right angles through the middle x. For example, s=(100,50) and
		// e=(200,90) give x=150: across to 150, down to 90, then across to 200.
		int x = (s.x + e.x) / 2;
		g.drawLine(s.x, s.y, x, s.y);
		g.drawLine(x, s.y, x, e.y);
		g.drawLine(x, e.y, e.x, e.y);
	}

	public boolean containsPoint(int px, int py) {
		Point s = startPoint();
		Point e = endPoint();
		// A cut connection is hit only in two 40×12 boxes, one around each stub and its label.
		if (fCut) return new Rectangle(s.x, s.y - 6, 40, 12).contains(px, py) || new Rectangle(e.x - 40, e.y - 6, 40, 12).contains(px, py);
		int x = (s.x + e.x) / 2;
		// Each of the three segments has a 7 px band. A zero-length segment gives an empty
		// rectangle that never matches, so when s.y equals e.y only the horizontal bands count.
		return new Rectangle(Math.min(s.x, x), s.y - 3, Math.abs(x - s.x), 7).contains(px, py)
				|| new Rectangle(x - 3, Math.min(s.y, e.y), 7, Math.abs(e.y - s.y)).contains(px, py)
				|| new Rectangle(Math.min(x, e.x), e.y - 3, Math.abs(e.x - x), 7).contains(px, py);
	}
}
