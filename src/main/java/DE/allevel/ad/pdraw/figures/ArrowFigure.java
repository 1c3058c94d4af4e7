/*
 * The small arrow above a block that opens and closes the block's parameter box.
 */
package DE.allevel.ad.pdraw.figures;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;
import DE.allevel.ad.pdraw.standard.ParameterBoxManager;

@SuppressWarnings("serial")
public class ArrowFigure implements Figure {

	private final BlockFigure fBlockFigure;
	private boolean fShow;
	private final FigureConstraint fConstraint = new FigureConstraint(this);

	public ArrowFigure(BlockFigure blockFigure) {
		fBlockFigure = blockFigure;
		ParameterBoxManager.getInstance().addArrowFigure(this);
	}

	public BlockFigure getBlockFigure() {
		return fBlockFigure;
	}

	/** Whether the parameter box is open. */
	public boolean isShow() {
		return fShow;
	}

	public void setShow(boolean show) {
		fShow = show;
	}

	public FigureConstraint getConstraint() {
		return fConstraint;
	}

	public Rectangle displayBox() {
		Rectangle box = fBlockFigure.displayBox();
		return new Rectangle(box.x + box.width - 12, box.y - 12, 12, 12);
	}

	public void moveBy(int dx, int dy) {
	}

	/** Points down while the box is closed, up while it is open. */
	public void draw(Graphics g) {
		Rectangle r = displayBox();
		g.setColor(Color.DARK_GRAY);
		int tip = fShow ? r.y + 2 : r.y + r.height - 2;
		int base = fShow ? r.y + r.height - 2 : r.y + 2;
		g.fillPolygon(new int[] { r.x + 2, r.x + r.width - 2, r.x + r.width / 2 }, new int[] { base, base, tip }, 3);
	}
}
