/*
 * UI tests for the project tree, driven through its model and through synthetic mouse events.
 * Renaming a device node renames the device and its diagram tip and marks the drawing modified. A
 * name containing a slash is refused after a message, and renaming the root renames the project
 * and its file. A device node's popup selects the device, and double-clicking its diagram node
 * opens that diagram's view. A double-click on the first child of the diagrams node creates an
 * untitled single diagram with its own node, which then renames, reopens and deletes it.
 */
package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

/** The project tree renames the project and devices, opens device diagrams and handles single diagrams. */
public class ProjectTreeTest {

	/** Presses, releases and clicks twice on the node, each to the component under the mouse, as a mouse does. */
	static void doubleClick(JTree tree, TreePath path) {
		// Aims 5 px inside the node's row; the path must be visible, since JTree.getPathBounds
		// returns null for a hidden row.
		Rectangle bounds = tree.getPathBounds(path);
		// Two rounds, so the second click carries clickCount 2, the value double-click handling
		// checks.
		for (int count = 1; count <= 2; count++) {
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				// Looked up again before each event, because the component under the point can
				// change between events.
				Component target = SwingUtilities.getDeepestComponentAt(tree, bounds.x + 5, bounds.y + 5);
				Point point = SwingUtilities.convertPoint(tree, bounds.x + 5, bounds.y + 5, target);
				// Only the press carries the button-down mask; release and click report no button
				// held.
				target.dispatchEvent(new MouseEvent(target, id, 0, id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, point.x, point.y, count, false, MouseEvent.BUTTON1));
			}
		}
	}

	@Test
	public void treeRenamesProjectAndDeviceAndOpensTheDiagram() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree();
			LogoDevice device = (LogoDevice) NetworkEditorTest.addDevice(LogoDevice.class).getEthernetDevice();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) NetworkEditorTest.treeRoot();
			DefaultMutableTreeNode deviceNode = (DefaultMutableTreeNode) root.getLastChild();
			TreePath devicePath = new TreePath(deviceNode.getPath());

			// Cleared first so the next assertion proves the rename itself set the modified flag.
			NetworkEditorTest.editor.drawing().setModified(false);
			tree.getModel().valueForPathChanged(devicePath, "Pump 1");
			assertEquals("Pump 1", device.getName());
			assertTrue(NetworkEditorTest.editor.drawing().isModified());
			assertEquals("Pump 1", device.getDrawing().getTip());
			// Pre-answers the message that the refused name "Pump/2" brings up; the device keeps
			// "Pump 1".
			NetworkEditorTest.answer(JOptionPane.OK_OPTION);
			tree.getModel().valueForPathChanged(devicePath, "Pump/2");
			assertEquals("Pump 1", device.getName());

			NonLogoDevice other = (NonLogoDevice) NetworkEditorTest.addDevice(NonLogoDevice.class).getEthernetDevice();
			tree.getModel().valueForPathChanged(new TreePath(((DefaultMutableTreeNode) root.getLastChild()).getPath()), "Meter");
			assertEquals("Meter", other.getName());

			// Renaming the root renames the project and also gives its file a name that starts
			// with "Plant.".
			tree.getModel().valueForPathChanged(new TreePath(root.getPath()), "Plant");
			assertEquals("Plant", NetworkProject.getInstance().getNetworkModel().getDrawingProperties().getProjectname());
			assertTrue(NetworkProject.getInstance().getNetworkModel().getProjectFile().getName().startsWith("Plant."));

			// Building the popup for a device node also selects that device in the drawing view,
			// as the last assertion in this block checks.
			JPopupMenu popup = NetworkProject.getInstance().getNetworkProjectTreeTool().getPopupMenu(deviceNode);
			assertEquals("palette.project.device.properties", ((JMenuItem) popup.getComponent(1)).getAction().getValue("textKey"));
			assertEquals("palette.project.device.delete", ((JMenuItem) popup.getComponent(2)).getAction().getValue("textKey"));
			assertEquals(List.of(device), NetworkEditorTest.editor.view().getSelectedEthernetDevices());

			// The device node's last child is its diagram; it is expanded first so the child has
			// bounds to click on.
			TreePath diagramPath = new TreePath(((DefaultMutableTreeNode) deviceNode.getLastChild()).getPath());
			tree.expandPath(devicePath);
			doubleClick(tree, diagramPath);
			assertTrue(device.getDrawingView().isShowing());
			// Opening must also make the diagram's view the active top-level view.
			assertEquals(device.getDrawingView(), Application.getInstance().getActiveMDIManager().getActiveTopLevelView());
		});
	}

	@Test
	public void newDiagramGetsANodeThatRenamesOpensAndDeletesIt() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree();
			// Child 1 of the root holds the single diagrams; its first child is the entry that
			// creates a new one.
			DefaultMutableTreeNode diagrams = (DefaultMutableTreeNode) NetworkEditorTest.treeRoot().getChildAt(1);
			tree.expandPath(new TreePath(diagrams.getPath()));
			doubleClick(tree, new TreePath(((DefaultMutableTreeNode) diagrams.getFirstChild()).getPath()));
			LogoDrawingView view = (LogoDrawingView) Application.getInstance().getActiveMDIManager().getActiveTopLevelView();
			assertTrue(view.isShowing());
			assertTrue(view.drawing().getFile() instanceof UntitledFile);
			// The new diagram's node is appended last and holds the diagram's file as its user
			// object.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) diagrams.getLastChild();
			assertEquals(view.drawing().getFile(), node.getUserObject());

			tree.getModel().valueForPathChanged(new TreePath(node.getPath()), "Mixer");
			// Renaming the node renames the file and adds the .lsc extension.
			assertEquals("Mixer.lsc", view.drawing().getFile().getName());
			int views = Application.getInstance().getActiveMDIManager().getViews().size();
			doubleClick(tree, new TreePath(node.getPath()));
			assertEquals(view, Application.getInstance().getActiveMDIManager().getActiveTopLevelView());
			// A second double-click brings the open view back to the front without opening another
			// view.
			assertEquals(views, Application.getInstance().getActiveMDIManager().getViews().size());

			int count = diagrams.getChildCount();
			tree.setSelectionPath(new TreePath(node.getPath()));
			// The delete action works on the tree selection set just before, so its event argument
			// can be null.
			Application.getInstance().getDefaultEditor().getActionFactory().getAction("DeleteSingleDiagramAction").actionPerformed(null);
			assertEquals(count - 1, diagrams.getChildCount());
		});
	}
}
