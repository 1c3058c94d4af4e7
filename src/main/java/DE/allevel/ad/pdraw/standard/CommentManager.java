/*
 * The comments of the blocks of one diagram.
 */
package DE.allevel.ad.pdraw.standard;

import java.util.HashMap;
import java.util.Map;

import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.CommentParameter;

public class CommentManager {

	private final Map<Block, CommentParameter> fComments = new HashMap<Block, CommentParameter>();

	/** The block's comment, or null when it has none. */
	public CommentParameter getCommentParameter(Block block) {
		return fComments.get(block);
	}

	public void setCommentParameter(Block block, CommentParameter comment) {
		fComments.put(block, comment);
	}
}
