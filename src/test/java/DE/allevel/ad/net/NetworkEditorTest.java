package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;
import DE.allevel.ad.net.action.AddNewDeviceAction;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;

/** Jobs 2 and 3 in the started program: adding devices and the actions the selection switches. */
public class NetworkEditorTest {

	static NetworkDrawingEditor editor;

	@BeforeClass
	public static void start() throws Exception {
		if (Application.getInstance().getApplicationSurface() == null) Application.main(new String[0]);
		editor = NetworkProject.getInstance().getNetworkDrawingEditor();
	}

	static DeviceFigure addDevice(Class<?> type) {
		AddNewDeviceAction action = (AddNewDeviceAction) editor.getActionFactory().getAction("DE.allevel.ad.net.action.AddNewDeviceAction");
		action.setDeviceType(type);
		assertTrue(editor.getActionManager().invokeAction(action));
		return (DeviceFigure) NetworkProject.getInstance().getLinkedDeviceFigures().lastElement();
	}

	static TreeNode treeRoot() {
		return (TreeNode) NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree().getModel().getRoot();
	}

	@Test
	public void addedDeviceGetsFigureAndTreeNodeUntilUndone() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int nodes = treeRoot().getChildCount();
			DeviceFigure figure = addDevice(LogoDevice.class);
			assertEquals(figure, editor.drawing().getDeviceFigure(figure.getEthernetDevice()));
			assertEquals(nodes + 1, treeRoot().getChildCount());
			editor.getActionManager().undo();
			assertEquals(null, editor.drawing().getDeviceFigure(figure.getEthernetDevice()));
			assertEquals(nodes, treeRoot().getChildCount());
		});
	}

	@Test
	public void selectionSwitchesTheDeviceActions() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			((StandardViewContainerPanel) SwingUtilities.getAncestorOfClass(StandardViewContainerPanel.class, editor.view())).setSelected();
			ActionFactory factory = editor.getActionFactory();
			DeviceFigure logo = addDevice(LogoDevice.class);
			DeviceFigure other = addDevice(NonLogoDevice.class);
			editor.view().clearSelection();
			editor.view().addToSelection(logo);
			assertTrue(factory.getAction("CopyDeviceAction").isEnabled());
			assertTrue(factory.getAction("DeterminLogoAction").isEnabled());
			assertTrue(factory.getAction("TransferToLogoAction").isEnabled());
			editor.view().addToSelection(other);
			assertFalse(factory.getAction("DeterminLogoAction").isEnabled());
			assertTrue(factory.getAction("DeleteFiguresNetAction").isEnabled());
			editor.view().clearSelection();
			editor.view().addToSelection(DeviceFigure.getPCDeviceFigure());
			assertFalse(factory.getAction("StartDeviceAction").isEnabled());
			editor.view().clearSelection();
			assertFalse(factory.getAction("DeleteFiguresNetAction").isEnabled());
			assertTrue(factory.getAction("TransferToPcAction").isEnabled());
		});
	}
}
