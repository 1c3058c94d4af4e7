/*
 * Drives the Modbus settings through their real Swing components. The first test writes a diagram
 * to a temporary file, gives a LOGO 8.1 device one Modbus connection, and from that device's
 * settings panel opens the connection's dialog with a double click; inside it, it fills the
 * data-transfer table, reads the address panels and the local address value table, then presses OK
 * and checks what the connection stores. The second test builds the configure panel directly next
 * to a server entry and checks which port and mode settings its check refuses.
 */
package DE.allevel.ad.logo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.comp.Address;
import DE.allevel.ad.logo.dialog.comp.AddressTextField;
import DE.allevel.ad.logo.dialog.comp.ModbusConnectionConfigurePanel;
import DE.allevel.ad.logo.dialog.comp.ModbusLocalAddressPanel;
import DE.allevel.ad.logo.dialog.comp.ModbusLocalAddressValueTableWindow;
import DE.allevel.ad.logo.dialog.comp.ModbusRemoteAddressPanel;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;
import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.model.device.Logo8Update1Device;
import DE.allevel.ad.pdraw.DiagramEditorTest;
import DE.allevel.ad.pdraw.DiagramExtrasTest;

/** A Modbus connection of a LOGO 8.1 device edited from its settings' connections page. */
public class ModbusDialogTest {

	/**
	 * Sends one MOUSE_CLICKED event with a click count of 2, delivered at once to the component's
	 * listeners; no press or release events come before it.
	 */
	static void doubleClick(Component component, int x, int y) {
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 2, false));
	}

	@Test
	public void modbusConnectionIsCheckedAndStoredWithItsDataTransfers() throws Exception {
		NetworkEditorTest.start();
		// The device reads its diagram from this file, which holds DiagramEditorTest.DIAGRAM.
		File file = File.createTempFile("diagram", ".lsc");
		Files.writeString(file.toPath(), DiagramEditorTest.DIAGRAM);
		Logo8Update1Device device = new Logo8Update1Device();
		device.setDiagramFile(file);
		EthernetConnection connection = new EthernetConnection();
		connection.setConnectionType(EthernetConnection.MODBUS_CONNECTION);
		connection.setRemoteIP("10.0.0.5");
		connection.setRemotePortNr(502);
		device.getNetworkConfiguration().getEthernetConnections().add(connection);
		// An array, because the lambdas cannot assign local variables; the values are asserted
		// after invokeAndWait returns.
		String[] seen = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			JList<?> connections = DiagramExtrasTest.find(new LogoSettingPanel(device), JList.class);
			connections.setSelectedIndex(0);
			// The dialog handling and its OK button are handed over before the double click at the
			// end of this lambda.
			DiagramExtrasTest.inDialog(dialog -> {
				ModbusConnectionConfigurePanel panel = DiagramExtrasTest.find(dialog, ModbusConnectionConfigurePanel.class);
				JTable table = DiagramExtrasTest.find(panel, JTable.class);
				// One data transfer in row 0: the local address, the remote address and the count,
				// stored in this order as the last assertion shows.
				table.setValueAt("VW#4", 0, 0);
				table.setValueAt("HR#1", 0, 1);
				table.setValueAt("2", 0, 2);
				table.setRowSelectionInterval(0, 0);
				// With row 0 selected, the local address panel's combo shows VW, the area of the
				// VW#4 typed into the row.
				seen[0] = String.valueOf(DiagramExtrasTest.find(DiagramExtrasTest.find(panel, ModbusLocalAddressPanel.class), JComboBox.class).getSelectedItem());
				// Switching the remote area to IR turns the stored remote address from HR#1 into
				// IR#1.
				DiagramExtrasTest.find(DiagramExtrasTest.find(panel, ModbusRemoteAddressPanel.class), JComboBox.class).setSelectedItem("IR");
				// The button of the address text field opens the local address value table window,
				// which is then looked up among all open windows.
				DiagramExtrasTest.find(DiagramExtrasTest.find(panel, AddressTextField.class), JButton.class).doClick();
				for (Window window : Window.getWindows()) {
					if (window instanceof ModbusLocalAddressValueTableWindow && window.isShowing()) {
						JTable values = DiagramExtrasTest.find(window, JTable.class);
						// Row 4 of the value table holds VW4, the address typed into the transfer.
						seen[1] = ((Address) values.getValueAt(4, 0)).getAddress();
						// prepareRenderer returns the component as it would be drawn for the cell;
						// labels() joins the texts of all its labels.
						Component rendered = values.prepareRenderer(values.getCellRenderer(4, 1), 4, 1);
						seen[2] = labels((Container) rendered);
						window.dispose();
					}
				}
			}, ControlPanel.OK);
			doubleClick(connections, 2, 2);
		});
		assertEquals("VW", seen[0]);
		assertEquals("VW4", seen[1]);
		assertTrue(seen[2], seen[2].contains("B002.T;"));
		// The stored transfer is a list of three strings, joined here with semicolons.
		assertEquals("VW#4;IR#1;2", String.join(";", connection.getDataTransfers().get(0)));
	}

	@Test
	public void portAndClientServerConflictAreRefused() throws Exception {
		NetworkEditorTest.start();
		EthernetConnection connection = new EthernetConnection();
		connection.setConnectionType(EthernetConnection.MODBUS_CONNECTION);
		connection.setRemoteIP("10.0.0.5");
		EthernetConnection slave = new EthernetConnection();
		slave.setForSlave(true);
		slave.setLocalPortNr(502);
		slave.setRemoteIP("10.0.0.5");
		SwingUtilities.invokeAndWait(() -> {
			// The list holds the edited connection and a server entry on local port 502 with the
			// same remote IP; the last argument is a local IP address.
			ModbusConnectionConfigurePanel panel = new ModbusConnectionConfigurePanel(connection, new Vector<EthernetConnection>(List.of(connection, slave)),
					new WiringDiagram(new Logo8Update1()), "10.0.0.1");
			// The fields are loaded first, so the check and the store work on the connection's
			// values.
			panel.loadFieldContents();
			// The answer timer must run before the check, which shows a message dialog that would
			// otherwise keep the event thread waiting.
			NetworkEditorTest.answer(JOptionPane.OK_OPTION);
			// With the loaded settings the check refuses the connection against the server entry.
			assertFalse(panel.checkFieldContents());
			// Selects the second radio button next to the first one found, via their shared group;
			// after storing, the connection is no longer a client.
			DiagramExtrasTest.find(panel, JRadioButton.class).getModel().getGroup().setSelected(((JRadioButton) DiagramExtrasTest.find(panel, JRadioButton.class).getParent().getComponent(1)).getModel(), true);
			// The port field is the component after the first check box in the same container, and
			// its label is the first component of its own container.
			JTextField port = (JTextField) DiagramExtrasTest.find(panel, JCheckBox.class).getParent().getComponent(1);
			DiagramExtrasTest.find(panel, JCheckBox.class).setSelected(true);
			assertEquals("Port", ((JLabel) port.getParent().getComponent(0)).getText());
			port.setText("0");
			NetworkEditorTest.answer(JOptionPane.OK_OPTION);
			// Port 0 is refused; 1502 is then accepted and stored.
			assertFalse(panel.checkFieldContents());
			port.setText("1502");
			assertTrue(panel.checkFieldContents());
			panel.storeFieldContents();
		});
		assertFalse(connection.isClient());
		assertEquals(1502, connection.getLocalPortNr());
		// The stored connection is a server on local port 1502 with no accepted IP.
		assertEquals(null, connection.getAcceptedIP());
	}

	/**
	 * Joins the texts of all labels depth first, in component order; a JLabel's own children are
	 * not searched.
	 */
	static String labels(Container container) {
		StringBuilder text = new StringBuilder();
		for (Component component : container.getComponents()) {
			if (component instanceof JLabel) text.append(((JLabel) component).getText());
			else if (component instanceof Container) text.append(labels((Container) component));
		}
		return text.toString();
	}
}
