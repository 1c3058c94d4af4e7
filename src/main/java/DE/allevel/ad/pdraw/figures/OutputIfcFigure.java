/*
 * The output of a block: a short line on the block's right side, where its connections start. In
 * simulation it shows its value, and a forced output carries a decoration.
 */
package DE.allevel.ad.pdraw.figures;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import CH.ifa.draw.figures.ForcingDecorator;
import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.logo.model.BinaryOutBlockConnector;
import DE.allevel.ad.logo.model.OutBlockConnector;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

@SuppressWarnings("serial")
public class OutputIfcFigure implements Figure {

	private final BlockFigure fBlockFigure;
	private ForcingDecorator fEndDecoration;
	private final FigureConstraint fConstraint = new FigureConstraint(this);

	public OutputIfcFigure(BlockFigure blockFigure) {
		fBlockFigure = blockFigure;
	}

	public BlockFigure getBlockFigure() {
		return fBlockFigure;
	}

	public OutBlockConnector getBlockConnector() {
		return fBlockFigure.getBlock().getOutput();
	}

	/** The decoration at the line's end, or null for none. */
	public void setEndDecoration(ForcingDecorator decoration) {
		fEndDecoration = decoration;
	}

	public FigureConstraint getConstraint() {
		return fConstraint;
	}

	/** Where connections start. */
	public Point endPoint() {
		Rectangle box = fBlockFigure.displayBox();
		return new Point(box.x + box.width + 20, box.y + box.height / 2);
	}

	public Rectangle displayBox() {
		Point end = endPoint();
		return new Rectangle(end.x - 20, end.y - 4, 20, 9);
	}

	public void moveBy(int dx, int dy) {
	}

	public void draw(Graphics g) {
		Point end = endPoint();
		g.setColor(Color.BLACK);
		g.drawLine(end.x - 20, end.y, end.x, end.y);
		if (fEndDecoration != null) fEndDecoration.draw(g, end.x, end.y);
		if (getBlockConnector() instanceof BinaryOutBlockConnector && (fEndDecoration != null || ((BinaryOutBlockConnector) getBlockConnector()).getInputs() != null)) {
			g.drawString(((BinaryOutBlockConnector) getBlockConnector()).getValue() ? "1" : "0", end.x - 12, end.y - 6);
		}
	}
}
