/*
 * The parameter of a block: its items, e.g. a time or a message text line.
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;
import java.util.Vector;

@SuppressWarnings("serial")
public class BlockParameter implements Serializable {

	private final Block fBlock;
	private final Vector<ParameterItem> fItems = new Vector<ParameterItem>();

	public BlockParameter(Block block) {
		fBlock = block;
	}

	public Block getBlock() {
		return fBlock;
	}

	public Vector<ParameterItem> getItems() {
		return fItems;
	}
}
