/*
 * The figure of a user-defined function block while it is edited. Its mini blocks stand for the
 * function's own blocks, which no dialog of the diagram lists. This program has no UDF editor, so
 * none is made.
 */
package DE.allevel.ad.udf;

import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.pdraw.figures.BlockFigure;

public class EditUDFFigure {

	@SuppressWarnings("serial")
	public static class MiniBlockFigure extends BlockFigure {

		public MiniBlockFigure(Block block, int x, int y) {
			super(block, x, y);
		}
	}
}
