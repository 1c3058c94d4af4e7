/*
 * The project tree of the network project: the project at its root and a node for each device.
 */
package DE.allevel.ad.net;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import DE.allevel.ad.net.model.device.IEthernetDevice;

public class NetworkProjectTreeTool {

	private final JTree fNetworkProjectTree = new JTree(new DefaultMutableTreeNode());

	public JTree getNetworkProjectTree() {
		return fNetworkProjectTree;
	}

	private DefaultTreeModel model() {
		return (DefaultTreeModel) fNetworkProjectTree.getModel();
	}

	/** A new tree with the model's project at its root and its devices below. */
	public void createProjectTree(NetworkModel networkModel) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(networkModel.getDrawingProperties().getProjectname());
		model().setRoot(root);
		for (IEthernetDevice device : networkModel.getInProjectDeviceList()) createNewDeviceNode(device);
	}

	public void createNewDeviceNode(IEthernetDevice device) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model().getRoot();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(device);
		model().insertNodeInto(node, root, root.getChildCount());
		fNetworkProjectTree.expandPath(new TreePath(root.getPath()));
	}

	public void removeDeviceNode(IEthernetDevice device) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			if (node.getUserObject() == device) model().removeNodeFromParent(node);
		}
	}
}
