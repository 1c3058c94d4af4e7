/*
 * The figure of a block: a box with the block's type and number. Its output and, when the block
 * has a parameter, the arrow that opens its parameter box go with it as child figures; the open
 * box lists the parameter's items below the block.
 */
package DE.allevel.ad.pdraw.figures;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.ParameterItem;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;

@SuppressWarnings("serial")
public class BlockFigure implements Figure {

	private final Block fBlock;
	private final Rectangle fBox;
	private final OutputIfcFigure fOutput;
	private final ArrowFigure fArrow;
	private final FigureConstraint fConstraint = new FigureConstraint(this);

	public BlockFigure(Block block, int x, int y) {
		fBlock = block;
		fBox = new Rectangle(x, y, 60, 40);
		fOutput = new OutputIfcFigure(this);
		fConstraint.addChild(fOutput.getConstraint());
		fArrow = block.getParameter() == null ? null : new ArrowFigure(this);
		if (fArrow != null) fConstraint.addChild(fArrow.getConstraint());
	}

	public Block getBlock() {
		return fBlock;
	}

	public OutputIfcFigure getOutputIfcFigure() {
		return fOutput;
	}

	/** The arrow that opens and closes the parameter box, or null when the block has no parameter. */
	public ArrowFigure getArrowFigure() {
		return fArrow;
	}

	public FigureConstraint getConstraint() {
		return fConstraint;
	}

	public Rectangle displayBox() {
		return new Rectangle(fBox);
	}

	public void moveBy(int dx, int dy) {
		fBox.translate(dx, dy);
	}

	public void draw(Graphics g) {
		g.setColor(Color.WHITE);
		g.fillRect(fBox.x, fBox.y, fBox.width, fBox.height);
		g.setColor(Color.BLACK);
		g.drawRect(fBox.x, fBox.y, fBox.width, fBox.height);
		g.drawString(fBlock.getType(), fBox.x + 5, fBox.y + 16);
		g.drawString(fBlock.getNumberString(), fBox.x + 5, fBox.y + 32);
		if (fArrow != null && fArrow.isShow()) {
			int y = fBox.y + fBox.height + 14;
			for (ParameterItem item : fBlock.getParameter().getItems()) {
				g.drawString(item + "=" + (item.getReference() == null ? item.getValue() : item.getReference().getParameter().getBlock().getNumberString() + "." + item.getReference()), fBox.x, y);
				y += 14;
			}
		}
	}
}
