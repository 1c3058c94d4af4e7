/*
 * Round-trip tests for the network project file. The first test builds a project on the Swing
 * thread: two Logo devices, a slave, one Modbus connection drawn as a line, and hardware on the
 * client's diagram. It saves the project synchronously, checks the XML and the per-device diagram
 * file, reloads it and compares the restored devices, line and tree. The second test checks that a
 * modified project is written to its own file before another project loads over it. The third test
 * calls the XML handler's colour and port loaders directly.
 */
package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import CH.ifa.draw.figures.LineConnection;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.Logo8SlaveDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.persistence.LSC81ProjectXMLHandler;

/** A project saved by the program opens again with the same devices, diagrams, connection and line. */
public class ProjectFileTest {

	@Test
	public void savedProjectLoadsAgain() throws Exception {
		// Shared editor setup; all model and figure changes below run inside invokeAndWait, on the
		// Swing thread.
		NetworkEditorTest.start();
		NetworkDrawingEditor editor = NetworkEditorTest.editor;
		// Temporary project file; its name also decides the diagram file name checked later.
		File file = File.createTempFile("project", ".lnp");
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure client = NetworkEditorTest.addDevice(LogoDevice.class);
			NetworkEditorTest.addDevice(LogoDevice.class);
			DeviceFigure slave = NetworkEditorTest.addDevice(Logo8SlaveDevice.class);
			EthernetConnection connection = new EthernetConnection();
			connection.setConnectionType(EthernetConnection.MODBUS_CONNECTION);
			connection.setRemotePortNr(502);
			connection.getDataTransfers().add(new String[] { "VW#4", "HR#1", "2" });
			client.getEthernetDevice().getNetworkConfiguration().getEthernetConnections().add(connection);
			// The line figure links the client to the slave and holds the client's connection
			// object, which the reload reads back through getClientConn().
			new FixedElbowConnectionNet(client, slave, connection).getConstraint().insert(editor.drawing());
			((LogoDevice) client.getEthernetDevice()).getWiringDiagram().setHardware(new Logo8Update1());
			client.getEthernetDevice().setName("Client");
		});
		// Counted after the additions, so the reload must bring back the same number of devices.
		int devices = editor.drawing().getNetworkModel().getDevices().size();
		SaveProjectWorker worker = new SaveProjectWorker(null, file, editor.drawing());
		// run() performs the save on this test thread rather than in the background, and get()
		// then hands back its outcome, so the file is complete before it is read.
		worker.run();
		worker.get();
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(xml.contains("lscVersion=\"ProjectV8.1\""));
		assertTrue(xml.contains("<type>2</type>"));
		// The local port was never set, so it is written as an empty element; the reload turns it
		// into 0.
		assertTrue(xml.contains("<localPort/>"));
		assertTrue(xml.contains("<remotePort>502</remotePort>"));
		assertTrue(xml.contains("type=\"53\""));
		// The diagram file sits next to the project and is named after the project plus the device
		// name, e.g. project123.lnp becomes project123_Client.lsc.
		File diagram = new File(file.getParentFile(), file.getName().replace(".lnp", "_Client.lsc"));
		assertTrue(xml.contains("diagram=\"" + diagram.getName() + "\""));
		assertTrue(new String(Files.readAllBytes(diagram.toPath()), "UTF-8").contains("hardware=\"Logo8Update1\""));

		SwingUtilities.invokeAndWait(() -> editor.loadDocument(file, null));
		// Loading may finish after the event, so this polls up to 100 × 50 ms, about 5 s, until
		// the device count comes back.
		for (int i = 0; i < 100 && editor.drawing().getNetworkModel().getDevices().size() < devices; i++) Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(devices, editor.drawing().getNetworkModel().getDevices().size());
			FixedElbowConnectionNet line = null;
			// Keeps the last connection figure found; the project holds only the one line added
			// above.
			for (FigureEnumeration e = editor.drawing().figures(); e.hasMoreElements();) {
				Figure figure = e.nextFigure();
				if (figure instanceof FixedElbowConnectionNet) line = (FixedElbowConnectionNet) figure;
			}
			assertEquals(0, line.getClientConn().getLocalPortNr());
			assertEquals(502, line.getClientConn().getRemotePortNr());
			assertEquals("VW#4;HR#1;2", String.join(";", line.getClientConn().getDataTransfers().get(0)));
			assertEquals(FixedElbowConnectionNet.MODBUS_DEFAULT_COLOR, line.getFrameColor());
			assertTrue(line.endFigure() instanceof DeviceFigure && ((DeviceFigure) line.endFigure()).getEthernetDevice() instanceof Logo8SlaveDevice);
			// The tree root has one more child than there are devices.
			assertEquals(devices + 1, NetworkEditorTest.treeRoot().getChildCount());
			// A freshly loaded project must not count as modified.
			assertTrue(!editor.drawing().isModified());
			for (IEthernetDevice device : editor.drawing().getNetworkModel().getDevices()) {
				if (device.getName().equals("Client")) assertTrue(((LogoDevice) device).getWiringDiagram().getHardware() instanceof Logo8Update1);
			}
		});
	}

	@Test
	public void loadingOverAModifiedProjectSavesItFirstOnYes() throws Exception {
		NetworkEditorTest.start();
		NetworkDrawingEditor editor = NetworkEditorTest.editor;
		File first = File.createTempFile("first", ".lnp");
		File second = File.createTempFile("second", ".lnp");
		// Counted before "Unsaved" is added, because that is the state written to the second file.
		int devices = editor.drawing().getNetworkModel().getDevices().size();
		SaveProjectWorker worker = new SaveProjectWorker(null, second, editor.drawing());
		worker.run();
		worker.get();
		SwingUtilities.invokeAndWait(() -> {
			// Gives the current project a file, so that answering Yes saves it to first rather
			// than asking for a location.
			editor.drawing().getNetworkModel().setProjectFile(first);
			NetworkEditorTest.addDevice(LogoDevice.class).getEthernetDevice().setName("Unsaved");
			// Pre-answers the save prompt that loading over a modified project raises.
			NetworkEditorTest.answer(JOptionPane.YES_OPTION);
			editor.loadDocument(second, null);
		});
		// Proves the modified project was saved before the load replaced it.
		assertTrue(new String(Files.readAllBytes(first.toPath()), "UTF-8").contains("name=\"Unsaved\""));
		for (int i = 0; i < 100 && editor.drawing().getNetworkModel().getDevices().size() < devices; i++) Thread.sleep(50);
		assertEquals(devices, editor.drawing().getNetworkModel().getDevices().size());
	}

	@Test
	public void readOnlyLinesLoadGrayAndOtherTypesKeepTheirColour() throws Exception {
		// The assertions sit in the anonymous subclass's instance initializer so they can call the
		// handler's loader methods; they run when the handler is constructed.
		LSC81ProjectXMLHandler handler = new LSC81ProjectXMLHandler() {
			List<Color> colours(String type, boolean editable) {
				LineConnection line = new LineConnection();
				line.setFrameColor(Color.PINK);
				// Starts from pink so each result shows whether the loader changed the colour or
				// left it alone.
				loadNetLineColor(line, type, editable);
				return List.of(line.getFrameColor());
			}
			{
				// An editable line gets the default colour, a read-only one of type 53 turns gray,
				// and a read-only one of type 52 keeps pink.
				assertEquals(List.of(FixedElbowConnectionNet.DEFAULT_COLOR), colours("51", true));
				assertEquals(List.of(Color.GRAY), colours("53", false));
				assertEquals(List.of(Color.PINK), colours("52", false));
				EthernetConnection connection = new EthernetConnection();
				// An empty local port text loads as port 0.
				loadAdditionalConnectionProps(connection, "localPort", "");
				loadAdditionalConnectionProps(connection, "remotePort", "503");
				assertEquals(0, connection.getLocalPortNr());
				assertEquals(503, connection.getRemotePortNr());
			}
		};
		// The real checks already ran during construction; this only uses the instance.
		assertTrue(handler != null);
	}
}
