package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

/** Job 7: renaming the project and a device in the tree, opening a device's diagram from it, a new diagram. */
public class ProjectTreeTest {

	@Test
	public void treeRenamesProjectAndDeviceAndOpensTheDiagram() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree();
			LogoDevice device = (LogoDevice) NetworkEditorTest.addDevice(LogoDevice.class).getEthernetDevice();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) NetworkEditorTest.treeRoot();
			DefaultMutableTreeNode deviceNode = (DefaultMutableTreeNode) root.getLastChild();
			TreePath devicePath = new TreePath(deviceNode.getPath());

			tree.getModel().valueForPathChanged(devicePath, "Pump 1");
			assertEquals("Pump 1", device.getName());
			assertEquals("Pump 1", device.getDrawing().getTip());
			NetworkEditorTest.answer(JOptionPane.OK_OPTION);
			tree.getModel().valueForPathChanged(devicePath, "Pump/2");
			assertEquals("Pump 1", device.getName());

			tree.getModel().valueForPathChanged(new TreePath(root.getPath()), "Plant");
			assertEquals("Plant", NetworkProject.getInstance().getNetworkModel().getDrawingProperties().getProjectname());
			assertTrue(NetworkProject.getInstance().getNetworkModel().getProjectFile().getName().startsWith("Plant."));

			TreePath diagramPath = new TreePath(((DefaultMutableTreeNode) deviceNode.getLastChild()).getPath());
			tree.expandPath(devicePath);
			Rectangle bounds = tree.getPathBounds(diagramPath);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 5, bounds.y + 5, 2, false));
			assertTrue(device.getDrawingView().isShowing());
			assertEquals(device.getDrawingView(), Application.getInstance().getActiveMDIManager().getActiveTopLevelView());
		});
	}

	@Test
	public void newActionOpensAnUntitledDiagram() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			Application.getInstance().getActionManager().invokeAction(Application.getInstance().getActionFactory().getAction("NewAction"));
			LogoDrawingView view = (LogoDrawingView) Application.getInstance().getActiveMDIManager().getActiveTopLevelView();
			assertTrue(view.isShowing());
			assertTrue(view.drawing().getFile() instanceof UntitledFile);
			assertTrue(view.drawing().getFile().getName().endsWith(".lsc"));
		});
	}
}
