/*
 * The project tree of the network project: the project at its root, the entry that adds a device
 * and a node for each device with its settings and, for a LOGO device, its diagram, and the folder
 * of the diagrams that belong to no device. Each node holds
 * what it stands for and an info that gives its text, icon and tooltip, renames it when edited and
 * acts on a double-click.
 */
package DE.allevel.ad.net;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.comp.LogoJPopupMenu;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.action.DownloadDeviceAction;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.node.AddNewDeviceNodeInfo;
import DE.allevel.ad.net.node.DeviceNodeInfo;
import DE.allevel.ad.net.node.DeviceSettingNodeInfo;
import DE.allevel.ad.net.node.NetDiagramNodeInfo;
import DE.allevel.ad.net.node.NetworkProjectNodeInfo;

public class NetworkProjectTreeTool {

	/**
	 * Null until createProjectTree runs, and each call of that method replaces it with a tool
	 * bound to the new Diagrams folder, so callers must fetch it again after a project is created.
	 */
	private DiagramTreeTool fDiagramTreeTool;
	private final JTree fNetworkProjectTree = new JTree(new DefaultMutableTreeNode()) {
		// Only nodes that have an info can be edited, and only when their info allows it. The
		// plain Diagrams folder and any other node without an info therefore never reach the cell
		// editor or valueForPathChanged, which call info(value) without a null check.
		public boolean isPathEditable(TreePath path) {
			return info(path.getLastPathComponent()) != null && info(path.getLastPathComponent()).isEditable();
		}
	};

	public NetworkProjectTreeTool() {
		ToolTipManager.sharedInstance().registerComponent(fNetworkProjectTree);
		fNetworkProjectTree.setCellRenderer(new DefaultTreeCellRenderer() {
			// The default renderer takes the text from InfoNode.toString. The info then sets the
			// icon, tooltip, enabled state and, when it has one, the foreground. Nodes without an
			// info keep the default look.
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				BasicPaletteTreeNodeInfo info = info(value);
				if (info != null) {
					setIcon(info.getRenderIcon());
					setToolTipText(info.getTooltipText());
					setEnabled(info.isEnabled());
					if (info.getForeground() != null) setForeground(info.getForeground());
				}
				return this;
			}
		});
		fNetworkProjectTree.setEditable(true);
		fNetworkProjectTree.setCellEditor(new DefaultCellEditor(new JTextField()) {
			{
				setClickCountToStart(3); // a double click opens the node
			}

			public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
				JTextField field = (JTextField) super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
				// A new document is made for each edit because the length limit belongs to the
				// edited node's info. An insert that would push the text past getMaxEditLength is
				// dropped whole, not cut: with a limit of 10 and 8 characters typed, pasting 3
				// more adds nothing.
				field.setDocument(new PlainDocument() {
					public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
						if (getLength() + str.length() <= info(value).getMaxEditLength()) super.insertString(offs, str, a);
					}
				});
				// The text is set after the document so that the info's own starting text goes
				// through the same limit.
				field.setText(info(value).getText());
				return field;
			}
		});
		fNetworkProjectTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()) {
			// super is not called, so the node's user object is never replaced by the typed
			// string; the info's renameNode decides. When renameNode refuses, the tree is not
			// refreshed and the drawing is not marked as changed.
			public void valueForPathChanged(TreePath path, Object newValue) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
				if (!info(node).renameNode(node, String.valueOf(newValue))) return;
				// nodeChanged makes the tree measure and paint the node again, using the text that
				// InfoNode.toString now reads from the info.
				nodeChanged(node);
				NetworkProject.getInstance().getNetworkDrawingEditor().drawing().setModified(true);
			}
		});
		fNetworkProjectTree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				TreePath path = fNetworkProjectTree.getPathForLocation(e.getX(), e.getY());
				// A popup is built only for a press that is the platform's popup trigger and lands
				// on a node. Building it for a device node already changes the drawing view's
				// selection.
				JPopupMenu popup = e.isPopupTrigger() && path != null ? getPopupMenu((DefaultMutableTreeNode) path.getLastPathComponent()) : null;
				if (popup != null) {
					// The node is selected before the menu shows, so the selection matches the
					// node the menu's actions refer to.
					fNetworkProjectTree.setSelectionPath(path);
					popup.show(fNetworkProjectTree, e.getX(), e.getY());
				}
			}

			public void mouseClicked(MouseEvent e) {
				TreePath path = fNetworkProjectTree.getPathForLocation(e.getX(), e.getY());
				// Only a double click on a node with an info is passed on; because the editor
				// needs three clicks, this double click never opens it.
				if (e.getClickCount() == 2 && path != null && info(path.getLastPathComponent()) != null) {
					info(path.getLastPathComponent()).handleDoubleClicked((DefaultMutableTreeNode) path.getLastPathComponent());
				}
			}
		});
	}

	/** A tree node with the info that handles it; its user object is what the info stands for. */
	@SuppressWarnings("serial")
	static class InfoNode extends DefaultMutableTreeNode {

		/**
		 * The node's user object comes from the info's getRealUserObject. removeDeviceNode
		 * compares it by identity, and getPopupMenu casts it to a device for device nodes.
		 */
		private final BasicPaletteTreeNodeInfo fInfo;

		InfoNode(BasicPaletteTreeNodeInfo info) {
			super(info.getRealUserObject());
			fInfo = info;
		}

		/**
		 * JTree takes a node's text from toString, so the shown text always follows the info, also
		 * after a rename.
		 */
		public String toString() {
			return fInfo.getText();
		}
	}

	/**
	 * The node's popup menu: its info's own, the root's detect command, or a device's download (of
	 * its diagram), properties and delete commands, which act on the device's figure, selected for them.
	 */
	public JPopupMenu getPopupMenu(DefaultMutableTreeNode node) {
		// For a device node, the view's selection is replaced by the device's figure so that the
		// properties and delete actions act on it. The download action is given the device, or
		// null when it is not a LOGO device. Any other node with an info gets its info's own menu,
		// and a node without one gets none.
		BasicPaletteTreeNodeInfo info = info(node);
		ActionFactory factory = NetworkProject.getInstance().getNetworkDrawingEditor().getActionFactory();
		if (info instanceof NetworkProjectNodeInfo) {
			return new LogoJPopupMenu("Project menu", factory.getAction("DE.allevel.ad.net.action.DetectLogoAction"));
		} else if (info instanceof DeviceNodeInfo) {
			NetworkDrawingView view = NetworkProject.getInstance().getNetworkDrawingEditor().view();
			view.clearSelection();
			view.addToSelection(view.drawing().getDeviceFigure((IEthernetDevice) node.getUserObject()));
			DownloadDeviceAction download = (DownloadDeviceAction) factory.getAction("DE.allevel.ad.net.action.DownloadDeviceAction");
			download.setLogoDevice(node.getUserObject() instanceof LogoDevice ? (LogoDevice) node.getUserObject() : null);
			return new LogoJPopupMenu("Device menu", factory.getAction("DE.allevel.ad.net.action.DownloadDeviceAction"),
					factory.getAction("DE.allevel.ad.net.action.EditDevicePropertiesAction"), factory.getAction("DE.allevel.ad.net.action.DeleteFiguresNetAction"));
		}
		return info == null ? null : info.getPopupMenu();
	}

	/**
	 * Returns null for any node that is not an InfoNode, such as the Diagrams folder.
	 */
	static BasicPaletteTreeNodeInfo info(Object node) {
		return node instanceof InfoNode ? ((InfoNode) node).fInfo : null;
	}

	public DiagramTreeTool getDiagramTreeTool() {
		return fDiagramTreeTool;
	}

	public JTree getNetworkProjectTree() {
		return fNetworkProjectTree;
	}

	private DefaultTreeModel model() {
		return (DefaultTreeModel) fNetworkProjectTree.getModel();
	}

	/** A new tree with the model's project at its root and its devices below. */
	public void createProjectTree(NetworkModel networkModel) {
		// The root's children come in this order: the add-device entry at index 0, then Diagrams
		// at 1, then the devices appended after them.
		DefaultMutableTreeNode root = new InfoNode(new NetworkProjectNodeInfo(networkModel.getDrawingProperties().getProjectname()));
		root.add(new InfoNode(new AddNewDeviceNodeInfo(Language.getString("palette.project.addNewDevice", "Add new device"))));
		DefaultMutableTreeNode diagrams = new DefaultMutableTreeNode(Language.getString("palette.diagrams", "Diagrams"));
		root.add(diagrams);
		fDiagramTreeTool = new DiagramTreeTool(fNetworkProjectTree, diagrams);
		// The root must be set before the devices are added, because createNewDeviceNode appends
		// to model().getRoot().
		model().setRoot(root);
		for (IEthernetDevice device : networkModel.getInProjectDeviceList()) createNewDeviceNode(device);
	}

	public void createNewDeviceNode(IEthernetDevice device) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model().getRoot();
		// The device must be an EthernetDevice, or this cast throws.
		DeviceNodeInfo deviceInfo = new DeviceNodeInfo((EthernetDevice) device);
		DefaultMutableTreeNode node = new InfoNode(deviceInfo);
		node.add(new InfoNode(new DeviceSettingNodeInfo(Language.getString("palette.project.device.settings", "Settings"))));
		// Every device gets a Settings child. Only a LOGO device that is not a slave also gets a
		// diagram child, and its device info keeps a link to that child.
		if (device instanceof LogoDevice && !(device instanceof SlaveDevice)) {
			NetDiagramNodeInfo diagramInfo = new NetDiagramNodeInfo((LogoDevice) device);
			deviceInfo.setNetDiagramNodeInfo(diagramInfo);
			node.add(new InfoNode(diagramInfo));
		}
		// insertNodeInto fires the model's insert event so a tree on screen updates, and expanding
		// the root keeps the new node in view.
		model().insertNodeInto(node, root, root.getChildCount());
		fNetworkProjectTree.expandPath(new TreePath(root.getPath()));
	}

	public void removeDeviceNode(IEthernetDevice device) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model().getRoot();
		// The loop walks backwards so a removal does not shift the children not yet visited. Every
		// direct child of the root that holds this very device is removed; when none matches,
		// nothing changes.
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			if (node.getUserObject() == device) model().removeNodeFromParent(node);
		}
	}
}
