/*
 * Drives the diagram editor end to end. Each test writes DIAGRAM to a temporary file and opens it
 * through a new device of the network project on the Swing event thread. It then works on the
 * resulting LogoComfort editor by invoking named actions and dispatching mouse presses on its
 * view. It checks the wiring diagram, the status line and the saved text. The helpers figure,
 * invoke, press and popupItem all read the comfort field, so they only work after openDiagram, or
 * a test's own reopen, has set it.
 */
package DE.allevel.ad.pdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import CH.ifa.draw.util.Clipboard;
import CH.ifa.draw.util.CopyDataType;
import DE.allevel.ad.logo.model.BinaryOutBlockConnector;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.model.hardware.Logo7;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputAction;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputDisableAction;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;
import DE.allevel.ad.pdraw.simulation.SimulationTool;
import DE.allevel.ad.pdraw.standard.CutConnectTool;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

/** Saving, editing and simulating a diagram file written by hand, opened from a device of the network view. */
public class DiagramEditorTest {

	/**
	 * Three blocks and one connection, from block 1 to block 2. Block 3's line1 parameter refers
	 * to block 2's T. T's vmAddress 4 with length 2 is the single variable-memory mapping that
	 * later tests check, remove and restore.
	 */
	public static final String DIAGRAM = "<diagram hardware=\"Logo8Update1\">\n"
			+ "<block number=\"1\" type=\"AND\" x=\"40\" y=\"40\"/>\n"
			+ "<block number=\"2\" type=\"TON\" x=\"200\" y=\"40\"><parameter name=\"T\" value=\"5s\" vmAddress=\"4\" vmLength=\"2\"/></block>\n"
			+ "<block number=\"3\" type=\"MSG\" x=\"200\" y=\"200\"><parameter name=\"line1\" value=\"\" ref=\"2.T\"/><parameter name=\"text\" value=\"Hi\"/></block>\n"
			+ "<connection from=\"1\" to=\"2\" cut=\"false\"/>\n</diagram>\n";

	/**
	 * Editor of the open diagram; the simulation test reassigns it after rewriting the file.
	 */
	LogoComfort comfort;
	/**
	 * Temporary .lsc file holding the diagram; tests overwrite it to open other content.
	 */
	File file;

	/** The program opens the device's diagram from its file, as a loaded project does. */
	public static LogoComfort open(File file) throws Exception {
		NetworkEditorTest.start();
		// One-element array so the lambda run on the event thread can hand the editor back;
		// invokeAndWait returns only after the lambda has run, so comfort[0] is set by the return.
		LogoComfort[] comfort = new LogoComfort[1];
		SwingUtilities.invokeAndWait(() -> {
			LogoDevice device = new LogoDevice();
			device.setDiagramFile(file);
			DeviceFigure figure = NetworkProject.getInstance().addNewDevice(device);
			figure.openDeviceDiagramView();
			comfort[0] = ((LogoDevice) figure.getEthernetDevice()).getDrawingView().getEditor();
		});
		return comfort[0];
	}

	@Before
	public void openDiagram() throws Exception {
		// createTempFile gives each test a new name, so tests do not share a saved file.
		file = File.createTempFile("diagram", ".lsc");
		Files.writeString(file.toPath(), DIAGRAM);
		comfort = open(file);
	}

	/**
	 * Looks up the figure by block number rather than by list position, since cutting or deleting
	 * removes blocks from the list; null when no block has that number, which the cut tests use to
	 * see that a block is gone.
	 */
	BlockFigure figure(int number) {
		for (Block block : comfort.drawing().getWiringDiagram().getBlocks()) {
			if (block.getNumber() == number) return comfort.drawing().getBlockFigure(block);
		}
		return null;
	}

	/**
	 * Runs an action by its factory name through the action manager, the same manager whose undo
	 * and redo the tests call afterwards.
	 */
	void invoke(String action) {
		comfort.getActionManager().invokeAction(comfort.getActionFactory().getAction(action));
	}

	/**
	 * Sends MOUSE_PRESSED straight to the view in view coordinates, without a real click; with
	 * popup true it sets META_DOWN_MASK and the popup-trigger flag that popupItem relies on.
	 */
	void press(Point p, boolean popup) {
		comfort.view().dispatchEvent(new MouseEvent(comfort.view(), MouseEvent.MOUSE_PRESSED, 0, popup ? MouseEvent.META_DOWN_MASK : 0, p.x, p.y, 1, popup));
	}

	@Test
	public void diagramIsShownSavedAndLoadedBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(comfort.view().isShowing());
			assertEquals(3, comfort.drawing().getWiringDiagram().getBlocks().size());
			// Shifts block 1 from x=40 to x=50, which the saved text is checked for.
			figure(1).moveBy(10, 0);
			invoke("SaveDrawingAction");
		});
		String saved = Files.readString(file.toPath());
		// Passing saved as the message shows the whole file when one of the four pieces is
		// missing: the moved x, the reference, the variable-memory mapping or the connection.
		assertTrue(saved, saved.contains("x=\"50\"") && saved.contains("ref=\"2.T\"") && saved.contains("vmAddress=\"4\" vmLength=\"2\"") && saved.contains("from=\"1\" to=\"2\""));
		// Reopening the saved file and saving it to a second file must give identical text, so a
		// load and save round trip loses or reorders nothing.
		LogoComfort again = open(file);
		SwingUtilities.invokeAndWait(() -> {
			// The copy's name is the temporary path with another .lsc appended, so it sits beside
			// the original.
			File copy = new File(file.getPath() + ".lsc");
			try {
				again.saveDocument(copy);
				assertEquals(saved, Files.readString(copy.toPath()));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			copy.delete();
		});
		// An empty file holds no diagram; OK is answered in advance for the dialog that opening it
		// brings up, and the editor must then fall back to LOGO 7 hardware.
		Files.writeString(file.toPath(), "");
		NetworkEditorTest.answer(JOptionPane.OK_OPTION);
		assertTrue(open(file).drawing().getWiringDiagram().getHardware() instanceof Logo7);
	}

	@Test
	public void cutReservesTheBlocksUntilUndone() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			WiringDiagram diagram = comfort.drawing().getWiringDiagram();
			comfort.view().addToSelection(figure(2));
			invoke("CutAction");
			assertNull(figure(2));
			// After cutting block 2, the diagram lists two blocks but still counts three as used,
			// because the cut block stays reserved.
			assertEquals(2, diagram.getBlocks().size());
			assertEquals(3, diagram.getUsedBlockCount());
			assertTrue(Clipboard.getClipboard().getContents(CopyDataType.BLOCK_FIGURE) != null);
			comfort.view().addToSelection(figure(3));
			invoke("CutAction");
			// 398 of 400 free means only two blocks count as used now, one fewer than after the
			// first cut, though both cut blocks are gone from the list.
			assertEquals("398 of 400 blocks free", ((LogoComfortStatusLine) comfort.getStatusLine()).getMessage());
			// Two undos reverse both cuts, bringing all three blocks back with 397 free.
			comfort.getActionManager().undo();
			comfort.getActionManager().undo();
			assertEquals(3, diagram.getBlocks().size());
			assertEquals(3, diagram.getUsedBlockCount());
			assertEquals("397 of 400 blocks free", ((LogoComfortStatusLine) comfort.getStatusLine()).getMessage());
			// Redo after the two undos repeats the cut of block 2 with the selection empty; the
			// block is reserved again, so the used count stays 3.
			comfort.view().clearSelection();
			comfort.getActionManager().redo();
			assertNull(figure(2));
			assertEquals(3, diagram.getUsedBlockCount());
		});
	}

	@Test
	public void deleteDropsMappingAndReferencesAndUndoBringsMappingBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			LogoDrawing drawing = comfort.drawing();
			comfort.view().addToSelection(figure(2));
			invoke("DeleteFiguresAction");
			// Deleting block 2 removes its T mapping, block 3's line1 parameter that referred to
			// 2.T, and the connection from block 1.
			assertTrue(drawing.getWiringDiagram().getBlockVMMappingInfo().getMappingInfo().isEmpty());
			assertEquals("[text]", figure(3).getBlock().getParameter().getItems().toString());
			assertFalse(drawing.getFigures().stream().anyMatch(f -> f instanceof ConnectionFigure));
			comfort.getActionManager().undo();
			// Undo restores the referring parameter, the single mapping, the connection and three
			// used blocks (397 free).
			assertEquals("[line1, text]", figure(3).getBlock().getParameter().getItems().toString());
			assertEquals(1, drawing.getWiringDiagram().getBlockVMMappingInfo().getMappingInfo().size());
			assertTrue(drawing.getFigures().stream().anyMatch(f -> f instanceof ConnectionFigure));
			assertEquals("397 of 400 blocks free", ((LogoComfortStatusLine) comfort.getStatusLine()).getMessage());
		});
	}

	@Test
	public void cutConnectToolCutsTheClickedConnection() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			invoke("CutConnectToolAction");
			assertTrue(comfort.tool() instanceof CutConnectTool);
			ConnectionFigure connection = (ConnectionFigure) comfort.drawing().getFigures().stream().filter(f -> f instanceof ConnectionFigure).findFirst().get();
			Point s = connection.startPoint();
			// The press lands 5 pixels right of the connection's start point; the tool must mark
			// that connection cut and the drawing modified.
			press(new Point(s.x + 5, s.y), false);
			assertTrue(connection.isCut());
			assertTrue(comfort.drawing().isModified());
		});
	}

	@Test
	public void expandOpensAllParameterBoxesAndUndoClosesThem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A press at the top-left corner of block 3's arrow figure opens that block's
			// parameter box alone.
			press(figure(3).getArrowFigure().displayBox().getLocation(), false);
			assertTrue(figure(3).getArrowFigure().isShow());
			// Expand opens block 2's box too; its undo closes only what expand opened, so block
			// 3's box, opened by the click, stays shown.
			invoke("ExpandParameterBoxAction");
			assertTrue(figure(2).getArrowFigure().isShow());
			comfort.getActionManager().undo();
			assertFalse(figure(2).getArrowFigure().isShow());
			assertTrue(figure(3).getArrowFigure().isShow());
		});
	}

	/** The item of the action's class in the popup that a right click at the point shows. */
	JMenuItem popupItem(Point p, Class<?> action) {
		press(p, true);
		// The right click leaves the popup as the first element of the menu selection path;
		// clearing the path afterwards closes it, so the next call starts fresh.
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		MenuSelectionManager.defaultManager().clearSelectedPath();
		// Assumes every popup component is a JMenuItem; matches the action's exact class, not a
		// subclass, and returns null if none matches.
		for (Component item : popup.getComponents()) {
			if (((JMenuItem) item).getAction().getClass() == action) return (JMenuItem) item;
		}
		return null;
	}

	@Test
	public void simulationSwitchesInputsAndAForcedOutputReturnsToTheValueOfItsInputs() throws Exception {
		Files.writeString(file.toPath(), "<diagram hardware=\"Logo8Update1\"><block number=\"1\" type=\"I\" x=\"40\" y=\"40\"/>"
				+ "<block number=\"2\" type=\"NOT\" x=\"200\" y=\"40\"/><connection from=\"1\" to=\"2\" cut=\"false\"/></diagram>");
		comfort = open(file);
		SwingUtilities.invokeAndWait(() -> {
			BinaryOutBlockConnector output = (BinaryOutBlockConnector) figure(2).getBlock().getOutput();
			invoke("SimulationToolAction");
			SimulationTool tool = (SimulationTool) comfort.tool();
			// Editing actions such as cut are disabled while the simulation runs.
			assertFalse(comfort.getActionFactory().getAction("CutAction").isEnabled());
			// With the input off, the NOT output starts true.
			assertTrue(output.getValue());
			// Clicking the centre of the input block switches it on, so the NOT output goes false.
			press(new Point((int) figure(1).displayBox().getCenterX(), (int) figure(1).displayBox().getCenterY()), false);
			assertFalse(output.getValue());
			// 10 pixels left of the end of block 2's output line, where the right click offers the
			// forcing actions.
			Point end = new Point(figure(2).getOutputIfcFigure().endPoint().x - 10, figure(2).getOutputIfcFigure().endPoint().y);
			// Forcing sets the output true against its input and registers one simulation-end
			// listener.
			popupItem(end, ForceBinaryOutputAction.class).doClick();
			assertTrue(output.getValue());
			assertEquals(1, tool.getSimulationEndListener().size());
			// Disabling the force returns the output to false, the value its input gives, and
			// removes the listener.
			popupItem(end, ForceBinaryOutputDisableAction.class).doClick();
			assertFalse(output.getValue());
			assertEquals(0, tool.getSimulationEndListener().size());
			// A force still on when the simulation tool is toggled off is cleared there, so the
			// output is no longer constant and editing is enabled again.
			popupItem(end, ForceBinaryOutputAction.class).doClick();
			invoke("SimulationToolAction");
			assertFalse(output.isConstantValue());
			assertTrue(comfort.getActionFactory().getAction("CutAction").isEnabled());
		});
	}
}
