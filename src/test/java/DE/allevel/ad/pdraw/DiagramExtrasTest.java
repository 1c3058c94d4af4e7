/*
 * Tests editor features beyond plain editing on diagrams opened through DiagramEditorTest.open:
 * naming the fitting controller hardware, closing a modem connection, and the variable-memory and
 * all-blocks parameter dialogs. inDialog must be armed before the action that shows a dialog,
 * since the action does not return until the dialog is closed. Its Timer fires on the event thread
 * while the modal dialog runs. Results are read from the project's log window, the wiring diagram
 * and the drawing's modified flag.
 */
package DE.allevel.ad.pdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.comm.TcpSocketDataTransfer;
import DE.allevel.ad.logo.dialog.ParameteringAllBlocksPanel;
import DE.allevel.ad.logo.dialog.comp.ParameterTabbedPanel;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.net.DevicePropertiesTest;
import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.app.ModemManager;

/** Determining the hardware, the modem, the variable memory and parameter dialogs, on the hand-written diagram of DiagramEditorTest. */
public class DiagramExtrasTest {

	/**
	 * Each call writes to a new temporary file, so two diagrams can be open at once, as the
	 * hardware test needs.
	 */
	static LogoComfort open(String diagram) throws Exception {
		File file = File.createTempFile("diagram", ".lsc");
		Files.writeString(file.toPath(), diagram);
		return DiagramEditorTest.open(file);
	}

	/**
	 * Pre-order depth-first search: each child is tested itself and then searched inside before
	 * its next sibling. The first match in that order is returned, or null; the unchecked cast is
	 * guarded by isInstance.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) return (T) component;
			T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** Works in the next dialog that shows and ends it with the button. */
	public static void inDialog(Consumer<SplittedDlg> work, int button) {
		// Polls every 100 ms on the event thread; when it finds a showing SplittedDlg it stops
		// itself, runs the work on it and presses the given control button to end it.
		new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof SplittedDlg && window.isShowing()) {
					((Timer) e.getSource()).stop();
					work.accept((SplittedDlg) window);
					((SplittedDlg) window).getControlPanel().getControlButton(button).doClick();
				}
			}
		}).start();
	}

	static String messages() throws Exception {
		// Waits until events already queued on the event thread have run, so text appended through
		// them is in the message area before it is read.
		SwingUtilities.invokeAndWait(() -> { });
		return NetworkProject.getInstance().getNetworkDrawingEditor().getLogWindow().getMessageArea().getText();
	}

	@Test
	public void determineNamesTheOldestHardwareThatFits() throws Exception {
		// The same diagram twice, the second with the AND block replaced by PWM: the plain one
		// must fit LOGO 7, the PWM one LOGO 8.1.
		LogoComfort older = open(DiagramEditorTest.DIAGRAM);
		LogoComfort newer = open(DiagramEditorTest.DIAGRAM.replace("type=\"AND\"", "type=\"PWM\""));
		SwingUtilities.invokeAndWait(() -> older.getActionManager().invokeAction(older.getActionFactory().getAction("DeterminLogoAction")));
		// endsWith checks only the newest message, so each determination is matched to its own
		// line; the info window must also have been opened.
		assertTrue(messages().endsWith("LOGO 7 controller fits the diagram " + older.drawing() + ".\n"));
		assertTrue(Application.getInstance().getWindowManager().getBorderPanel("Project.Infowindow").isOpened());
		SwingUtilities.invokeAndWait(() -> newer.getActionManager().invokeAction(newer.getActionFactory().getAction("DeterminLogoAction")));
		assertTrue(messages().endsWith("LOGO 8.1 controller fits the diagram " + newer.drawing() + ".\n"));
	}

	@Test
	public void disconnectEndsTheOpenModemConnectionOnly() throws Exception {
		// Port 0 lets the system pick a free port for a local server standing in as the modem.
		try (ServerSocket modem = new ServerSocket(0)) {
			// The connection is set on ModemManager itself before any diagram is opened, so the
			// action must find it there.
			ModemManager.setConnection(TcpSocketDataTransfer.openConnection("127.0.0.1", modem.getLocalPort(), false, false, new boolean[0]));
			Socket line = modem.accept();
			LogoComfort comfort = open(DiagramEditorTest.DIAGRAM);
			SwingUtilities.invokeAndWait(() -> comfort.getActionFactory().getAction("DisconnectModemToolAction").actionPerformed(null));
			// read returning -1 means the modem side sees end of stream, so the action closed the
			// connection.
			assertEquals(-1, line.getInputStream().read());
			// A second disconnect, with no connection open, must pass without failing.
			SwingUtilities.invokeAndWait(() -> comfort.getActionFactory().getAction("DisconnectModemToolAction").actionPerformed(null));
		}
	}

	@Test
	public void variableMemoryDialogStoresOnOkOnly() throws Exception {
		LogoComfort comfort = open(DiagramEditorTest.DIAGRAM);
		SwingUtilities.invokeAndWait(() -> {
			// Sets row 0, column 2 of the table to 9 and presses Cancel; the mapping must stay at
			// address 4 and the drawing unmodified.
			inDialog(dialog -> find(dialog, JTable.class).setValueAt("9", 0, 2), ControlPanel.CANCEL);
			comfort.getActionManager().invokeAction(comfort.getActionFactory().getAction("VMConfigureAction"));
			assertEquals(4, comfort.drawing().getWiringDiagram().getBlockVMMappingInfo().getMappingInfo().get(0).address);
			assertFalse(comfort.drawing().isModified());
			// Row 0, column 1 shows the parameter name T; with OK, address 9 is stored and the
			// drawing marked modified.
			inDialog(dialog -> {
				assertEquals("T", String.valueOf(find(dialog, JTable.class).getValueAt(0, 1)));
				find(dialog, JTable.class).setValueAt("9", 0, 2);
			}, ControlPanel.OK);
			comfort.getActionManager().invokeAction(comfort.getActionFactory().getAction("VMConfigureAction"));
			assertEquals(9, comfort.drawing().getWiringDiagram().getBlockVMMappingInfo().getMappingInfo().get(0).address);
			assertTrue(comfort.drawing().isModified());
		});
	}

	/**
	 * Takes the text field at that index from those DevicePropertiesTest.fields collects in the
	 * panel's parameter tab.
	 */
	static JTextField field(ParameteringAllBlocksPanel panel, int index) {
		return DevicePropertiesTest.fields(find(panel, ParameterTabbedPanel.class), new ArrayList<JTextField>()).get(index);
	}

	@Test
	public void parametersOfAllBlocksHighlightPendingRefuseInvalidAndStoreOnOk() throws Exception {
		LogoComfort comfort = open(DiagramEditorTest.DIAGRAM);
		// Holds the list size, block 2's list colour and the selection after the check, to be
		// asserted once the dialog is closed.
		Object[] seen = new Object[3];
		SwingUtilities.invokeAndWait(() -> {
			List<Block> blocks = comfort.drawing().getWiringDiagram().getBlocks();
			inDialog(dialog -> {
				ParameteringAllBlocksPanel panel = find(dialog, ParameteringAllBlocksPanel.class);
				@SuppressWarnings("unchecked")
				JList<Block> list = find(panel.getBlockSelectionPanel(), JList.class);
				seen[0] = list.getModel().getSize();
				// Empties block 2's T and then shows block 3 and sets its second field to Bye, so
				// block 2 keeps a pending invalid edit while not shown.
				panel.getBlockSelectionPanel().setSelectedBlock(blocks.get(1));
				field(panel, 0).setText("");
				panel.getBlockSelectionPanel().setSelectedBlock(blocks.get(2));
				field(panel, 1).setText("Bye");
				// Rendering block 2's list entry gives its foreground colour, expected red for a
				// block with pending changes.
				seen[1] = list.getCellRenderer().getListCellRendererComponent(list, blocks.get(1), 1, false, false).getForeground();
				// With OK answered to the warning, checkFieldContents refuses the empty T and
				// selects block 2 again.
				NetworkEditorTest.answer(JOptionPane.OK_OPTION);
				panel.checkFieldContents();
				seen[2] = list.getSelectedValue();
				// 7s makes T valid, so OK can store both edits.
				field(panel, 0).setText("7s");
			}, ControlPanel.OK);
			comfort.getActionManager().invokeAction(comfort.getActionFactory().getAction("ParameteringAllBlocksAction"));
			assertEquals(3, seen[0]);
			assertEquals(Color.RED, seen[1]);
			assertEquals(blocks.get(1), seen[2]);
			// Item 0 of block 2 is T and item 1 of block 3 is text, in DIAGRAM's order.
			assertEquals("7s", blocks.get(1).getParameter().getItems().get(0).getValue());
			assertEquals("Bye", blocks.get(2).getParameter().getItems().get(1).getValue());
			assertTrue(comfort.drawing().isModified());
		});
	}
}
