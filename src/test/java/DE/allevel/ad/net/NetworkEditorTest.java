/*
 * Exercises the network view of the running program through its actions: adding and deleting
 * devices, copy and paste with Ctrl keys, zoom and device lines, and which actions the selection
 * enables. All tests share the static editor and one started application, and run their steps
 * inside invokeAndWait on the event thread. Modal option dialogs are answered by the timer that
 * answer() starts before the call that opens them. Devices added by one test stay in the project
 * for the next ones, so the assertions compare counts before and after a step rather than absolute
 * numbers.
 */
package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.util.Clipboard;
import CH.ifa.draw.util.CopyDataType;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.logo.model.EthernetConnection;

/** The network view in the started program: adding devices, the actions the selection switches, copy and paste, deleting, the network toolbar. */
public class NetworkEditorTest {

	/**
	 * Static and public, so other test classes reach the same editor after calling start().
	 */
	public static NetworkDrawingEditor editor;

	@BeforeClass
	public static void start() throws Exception {
		// Calls main only while no application surface exists, so the program starts once however
		// often start() is called.
		if (Application.getInstance().getApplicationSurface() == null) Application.main(new String[0]);
		editor = NetworkProject.getInstance().getNetworkDrawingEditor();
	}

	public static DeviceFigure addDevice(Class<?> type) {
		// The answer passes the class's simple name as the dialog's input value, which picks the
		// kind of device to add; OK confirms it.
		answer(JOptionPane.OK_OPTION, type.getSimpleName());
		assertTrue(editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DE.allevel.ad.net.action.AddNewDeviceAction")));
		// The new figure is taken as the last one of the linked device figures.
		return NetworkProject.getInstance().getLinkedDeviceFigures().lastElement();
	}

	/**
	 * The tree's root has one child per device node; the tests compare its child counts before and
	 * after each step.
	 */
	public static TreeNode treeRoot() {
		return (TreeNode) NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree().getModel().getRoot();
	}

	@Test
	public void addedDeviceTakesTheFreeNameAddressAndPlaceWithTreeNodeUntilUndone() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure first = addDevice(LogoDevice.class);
			addDevice(LogoDevice.class);
			editor.view().clearSelection();
			editor.view().addToSelection(first);
			// YES answers the confirmation of the delete.
			answer(JOptionPane.YES_OPTION);
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DeleteFiguresNetAction"));
			int nodes = treeRoot().getChildCount();
			DeviceFigure figure = addDevice(LogoDevice.class);
			// A device added after the delete takes the name, address and place of the deleted
			// one, as the assertions here check.
			assertEquals(first.getEthernetDevice().getName(), figure.getEthernetDevice().getName());
			assertEquals(first.getEthernetDevice().getIpAddress(), figure.getEthernetDevice().getIpAddress());
			assertEquals(first.displayBox(), figure.displayBox());
			assertEquals(figure, editor.drawing().getDeviceFigure(figure.getEthernetDevice()));
			assertEquals(nodes + 1, treeRoot().getChildCount());
			// Undoing the add removes the figure and its tree node again.
			editor.getActionManager().undo();
			assertEquals(null, editor.drawing().getDeviceFigure(figure.getEthernetDevice()));
			assertEquals(nodes, treeRoot().getChildCount());
		});
	}

	/**
	 * The one answering timer, so a new answer stops the previous timer before it can answer a
	 * later dialog.
	 */
	static Timer answering;

	/** Answers the next option dialog with the option (and input), from the event thread while the dialog runs. */
	public static void answer(int option, Object... input) {
		if (answering != null) answering.stop();
		// Fires every 20 ms on the event thread, so it also runs inside a modal dialog's event
		// loop. It looks for a showing dialog whose content pane starts with an option pane, sets
		// the input first (for input dialogs) and then the value, which closes the dialog, and
		// stops itself.
		Timer timer = answering = new Timer(20, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					if (input.length > 0) ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setInputValue(input[0]);
					((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setValue(option);
					((Timer) e.getSource()).stop();
				}
			}
		});
		timer.start();
	}

	@Test
	public void deleteAsksThenRemovesDeviceButKeepsReadOnlyLineUntilUndone() throws Exception {
		new DE.allevel.ad.net.action.DeleteFiguresNetAction().clone();
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure device = addDevice(LogoDevice.class);
			DeviceFigure other = addDevice(LogoDevice.class);
			EthernetConnection connection = new EthernetConnection();
			other.getEthernetDevice().getNetworkConfiguration().getEthernetConnections().add(connection);
			// A read-only line from the other device to the PC figure, backed by a connection
			// added to the other device's configuration.
			FixedElbowConnectionNet line = new FixedElbowConnectionNet(other, DeviceFigure.getPCDeviceFigure(), connection);
			line.setEditable(false);
			line.getConstraint().insert(editor.drawing());
			int nodes = treeRoot().getChildCount();
			((StandardViewContainerPanel) SwingUtilities.getAncestorOfClass(StandardViewContainerPanel.class, editor.view())).setSelected();
			editor.view().clearSelection();
			editor.view().addToSelection(device);
			editor.view().addToSelection(line);
			editor.view().addToSelection(DeviceFigure.getPCDeviceFigure());
			answer(JOptionPane.YES_OPTION);
			// Of the three selected figures only the device is removed; the read-only line and the
			// PC figure stay, and the tree loses one node.
			assertTrue(editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DeleteFiguresNetAction")));
			assertEquals(null, editor.drawing().getDeviceFigure(device.getEthernetDevice()));
			assertTrue(Collections.list(editor.drawing().figures()).contains(line));
			assertTrue(Collections.list(editor.drawing().figures()).contains(DeviceFigure.getPCDeviceFigure()));
			assertEquals(nodes - 1, treeRoot().getChildCount());
			editor.getActionManager().undo();
			assertEquals(device, editor.drawing().getDeviceFigure(device.getEthernetDevice()));
			assertEquals(nodes, treeRoot().getChildCount());
			editor.view().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)).actionPerformed(null);
			answer(JOptionPane.YES_OPTION);
			// After the undo, redo removes the device again.
			editor.getActionManager().redo();
			assertEquals(null, editor.drawing().getDeviceFigure(device.getEthernetDevice()));
			editor.getActionManager().undo();

			DeviceFigure unknown = NetworkProject.getInstance().addNewDevice(new UnknownDevice());
			editor.view().clearSelection();
			editor.view().addToSelection(unknown);
			// Answered with NO, the unknown device is still removed, as the assertion expects.
			answer(JOptionPane.NO_OPTION);
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DeleteFiguresNetAction"));
			assertEquals(null, editor.drawing().getDeviceFigure(unknown.getEthernetDevice()));
		});
	}

	static void key(int keyCode) {
		// The action bound to Ctrl plus the key in the view's key bindings is run with a null
		// event.
		editor.view().getActionForKeyStroke(KeyStroke.getKeyStroke(keyCode, KeyEvent.CTRL_MASK)).actionPerformed(null);
	}

	@Test
	public void copiedDevicesPasteRightOfTheRowUntilUndoneAndNotPastTheLimit() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Clipboard.getClipboard().setContents(CopyDataType.DEVICE_FIGURE, null);
			// Paste refuses while the clipboard holds no device figures.
			assertFalse(editor.getActionManager().invokeAction(editor.getActionFactory().getAction("PasteDeviceFigureAction")));
			DeviceFigure first = addDevice(LogoDevice.class);
			DeviceFigure second = addDevice(LogoDevice.class);
			EthernetConnection connection = new EthernetConnection();
			first.getEthernetDevice().getNetworkConfiguration().getEthernetConnections().add(connection);
			new FixedElbowConnectionNet(first, second, connection).getConstraint().insert(editor.drawing());
			editor.view().clearSelection();
			editor.view().addToSelection(first);
			editor.view().addToSelection(second);
			key(KeyEvent.VK_C);
			// The figures before the paste, so that what the paste added can be found by
			// difference.
			List<Figure> before = Collections.list(editor.drawing().figures());
			int nodes = treeRoot().getChildCount();
			key(KeyEvent.VK_V);
			List<Figure> pasted = Collections.list(editor.drawing().figures());
			pasted.removeAll(before);
			assertEquals(nodes + 2, treeRoot().getChildCount());
			int devices = 0;
			for (Figure figure : pasted) {
				if (!(figure instanceof DeviceFigure)) continue;
				devices++;
				// Both pasted devices sit at y 154, and none of them overlaps a device that was
				// there before.
				assertEquals(154, figure.displayBox().y);
				String name = ((DeviceFigure) figure).getEthernetDevice().getName(), ip = ((DeviceFigure) figure).getEthernetDevice().getIpAddress();
				// Exactly one device in the model matches a pasted device's name or address, so
				// each pasted device got a name and an address of its own.
				assertEquals(1, NetworkProject.getInstance().getNetworkModel().getDevices().stream().filter(d -> d.getName().equals(name) || d.getIpAddress().equals(ip)).count());
				for (Figure other : before) {
					assertFalse(other instanceof DeviceFigure && other.displayBox().intersects(figure.displayBox()));
				}
			}
			assertEquals(2, devices);
			FixedElbowConnectionNet line = (FixedElbowConnectionNet) pasted.stream().filter(f -> f instanceof FixedElbowConnectionNet).findFirst().get();
			// The pasted line's client connection points to the address of the pasted end device,
			// not of the copied one.
			assertEquals(((DeviceFigure) line.endFigure()).getEthernetDevice().getIpAddress(), line.getClientConn().getRemoteIP());
			editor.getActionManager().undo();
			assertEquals(nodes, treeRoot().getChildCount());
			assertEquals(before.size(), Collections.list(editor.drawing().figures()).size());
			editor.getActionManager().redo();
			assertEquals(before.size() + pasted.size(), Collections.list(editor.drawing().figures()).size());
			editor.getActionManager().undo();
			// Undo, redo and undo again restore the exact list of figures, in its order.
			assertEquals(before, Collections.list(editor.drawing().figures()));

			int added = 0;
			// Fills the project to one below MAX_DEVICES, so the two copied devices no longer fit.
			while (NetworkProject.getInstance().getNetworkModel().getInProjectDeviceList().size() < NetworkModel.MAX_DEVICES - 1) {
				addDevice(LogoDevice.class);
				added++;
			}
			answer(JOptionPane.OK_OPTION);
			key(KeyEvent.VK_V);
			// The paste is refused as a whole after its message is answered with OK, and the count
			// stays one below the limit; the added devices are then undone one by one.
			assertEquals(NetworkModel.MAX_DEVICES - 1, NetworkProject.getInstance().getNetworkModel().getInProjectDeviceList().size());
			for (; added > 0; added--) editor.getActionManager().undo();
		});
	}

	@Test
	public void toolbarZoomsAndHidesDeviceLines() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int width = editor.view().getPreferredSize().width;
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DE.allevel.ad.pdraw.action.ZoomInAction"));
			// Each zoom step scales by 1.25, and the preferred width follows, cut to an int.
			assertEquals(1.25, editor.view().getScale(), 0.001);
			assertEquals((int) (width * 1.25), editor.view().getPreferredSize().width);
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DE.allevel.ad.pdraw.action.ZoomOutAction"));
			assertEquals(1, editor.view().getScale(), 0.001);
			// Seven zoom-ins and then six zoom-outs end at scale 1 rather than one step above it,
			// so at least one of the zoom-ins leaves the scale unchanged.
			for (int i = 0; i < 13; i++) editor.getActionFactory().getAction(i < 7 ? "ZoomInAction" : "ZoomOutAction").actionPerformed(null);
			assertEquals(1, editor.view().getScale(), 0.001);
			// Device lines start shown; each run of the action switches them.
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DE.allevel.ad.net.action.ShowDeviceLineAction"));
			assertFalse(editor.drawing().isShowDeviceLines());
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction("DE.allevel.ad.net.action.ShowDeviceLineAction"));
			assertTrue(editor.drawing().isShowDeviceLines());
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
			// With one LOGO device selected, copy, determine and transfer to the device are
			// enabled.
			assertTrue(factory.getAction("CopyDeviceAction").isEnabled());
			assertTrue(factory.getAction("DeterminLogoAction").isEnabled());
			assertTrue(factory.getAction("TransferToLogoAction").isEnabled());
			editor.view().addToSelection(other);
			// Adding a non-LOGO device to the selection disables determine, while delete stays
			// enabled.
			assertFalse(factory.getAction("DeterminLogoAction").isEnabled());
			assertTrue(factory.getAction("DeleteFiguresNetAction").isEnabled());
			editor.view().clearSelection();
			editor.view().addToSelection(DeviceFigure.getPCDeviceFigure());
			// With only the PC figure selected, start is disabled.
			assertFalse(factory.getAction("StartDeviceAction").isEnabled());
			editor.view().clearSelection();
			assertFalse(factory.getAction("DeleteFiguresNetAction").isEnabled());
			// With nothing selected, delete is disabled while transfer to the PC stays enabled.
			assertTrue(factory.getAction("TransferToPcAction").isEnabled());
		});
	}
}
