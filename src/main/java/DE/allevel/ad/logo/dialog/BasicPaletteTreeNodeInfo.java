/*
 * What a node of a palette tree shows and does: its text, icon and tooltip, whether it is enabled
 * and may be renamed, and its reaction to a double-click. The user object is what the node stands for.
 */
package DE.allevel.ad.logo.dialog;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class BasicPaletteTreeNodeInfo implements Serializable {

	protected Object fUserObject;
	private Object fRealUserObject;

	public BasicPaletteTreeNodeInfo(Object userObject) {
		fUserObject = userObject;
		fRealUserObject = userObject;
	}

	public void handleDoubleClicked(DefaultMutableTreeNode treeNode) {
	}

	public ImageIcon getRenderIcon() {
		return null;
	}

	/** The colour of the node's text; null leaves the tree's. */
	public Color getForeground() {
		return null;
	}

	/** The node's popup menu, or null when it has none. */
	public JPopupMenu getPopupMenu() {
		return null;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isEditable() {
		return false;
	}

	public int getMaxEditLength() {
		return 255;
	}

	/** Applies the edited name; false keeps the old one. */
	public boolean renameNode(DefaultMutableTreeNode treeNode, String newValue) {
		return false;
	}

	public String getTooltipText() {
		return getText();
	}

	public String getText() {
		return String.valueOf(fUserObject);
	}

	public Object getRealUserObject() {
		return fRealUserObject;
	}

	public void setRealUserObject(Object realUserObject) {
		fRealUserObject = realUserObject;
	}

	public String toString() {
		return getText();
	}
}
