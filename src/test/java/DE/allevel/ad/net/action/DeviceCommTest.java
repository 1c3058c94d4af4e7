package DE.allevel.ad.net.action;

import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.comm.TcpSocketDataTransfer;
import DE.allevel.ad.logo.dialog.LogoSettingPanel;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.net.DevicePropertiesTest;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.figures.BlockFigure;

/** Transfers against the device stand-in: downloading a diagram, reading the firmware version (also on the settings' online page). */
public class DeviceCommTest {

	/**
	 * One device process shared by every test in the class.
	 */
	static Process device;
	/**
	 * The process's stdout with stderr merged in; tests read from it to see what the device
	 * received.
	 */
	static BufferedReader out;

	@BeforeClass
	public static void startDevice() throws Exception {
		NetworkEditorTest.start();
		// Runs the source file with the JDK's own java launcher, listening on the loopback address
		// the tests give their devices.
		device = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/device/DeviceStandIn.java", "127.0.0.1")
				.redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(device.getInputStream()));
		// Blocks until the process reports it is ready, so no test connects too early.
		assertTrue(out.readLine().contains("ready"));
	}

	@AfterClass
	public static void stopDevice() {
		device.destroy();
	}

	@Test
	public void downloadSendsTheDiagramToTheDevice() throws Exception {
		// A one-slot array, because the lambda cannot assign a local variable.
		boolean[] done = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			LogoDevice logo = (LogoDevice) NetworkEditorTest.addDevice(LogoDevice.class).getEthernetDevice();
			logo.setIpAddress("127.0.0.1");
			Block block = new Block(1, "AND", 0);
			logo.getDrawing().getWiringDiagram().addBlock(block);
			new BlockFigure(block, 40, 40).getConstraint().insert(logo.getDrawing());
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) NetworkEditorTest.treeRoot()).getLastChild();
			// Building the device node's popup selects the device, so the download action acts on
			// it.
			NetworkProject.getInstance().getNetworkProjectTreeTool().getPopupMenu(node);
			done[0] = NetworkEditorTest.editor.getActionManager().invokeAction(NetworkEditorTest.editor.getActionFactory().getAction("DownloadDeviceAction"));
		});
		assertTrue(done[0]);
		// The device prints a line containing "program" once a download arrives, followed by the
		// diagram's lines.
		assertTrue(out.readLine().contains("program"));
		// Lines are skipped until the first block or the end of the diagram, so a diagram without
		// blocks fails on the assertion rather than hanging.
		String line = out.readLine();
		while (!line.contains("</diagram>") && !line.contains("<block")) line = out.readLine();
		assertTrue(line.contains("<block number=\"1\" type=\"AND\""));
	}

	@Test
	public void firmwareVersionIsReadFromTheSelectedDevice() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure figure = NetworkEditorTest.addDevice(LogoDevice.class);
			figure.getEthernetDevice().setIpAddress("127.0.0.1");
			NetworkEditorTest.editor.view().clearSelection();
			NetworkEditorTest.editor.view().addToSelection(figure);
			// Pre-answers the dialog the action shows.
			NetworkEditorTest.answer(JOptionPane.OK_OPTION);
			NetworkEditorTest.editor.getActionManager().invokeAction(NetworkEditorTest.editor.getActionFactory().getAction("ShowFWVersionAction"));
		});
		// Checked in a later event, so events the action queued before it have been handled first.
		SwingUtilities.invokeAndWait(() -> assertTrue(Application.getInstance().getWindowManager().getBorderPanel("Project.Infowindow").getMessageArea().getText().contains("1.81.02")));
	}

	@Test
	public void onlinePageOfTheSettingsReadsTheVersion() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			LogoDevice logo = new LogoDevice();
			logo.setIpAddress("127.0.0.1");
			LogoSettingPanel settings = new LogoSettingPanel(logo);
			// The settings panel's first component is its tab pane; tab 1 is the online page, and
			// selecting it reads from the device.
			JTabbedPane tabs = (JTabbedPane) settings.getComponent(0);
			tabs.setSelectedIndex(1);
			List<JTextField> fields = DevicePropertiesTest.fields((Container) tabs.getComponentAt(1), new ArrayList<JTextField>());
			assertTrue(fields.get(0).getText().endsWith("1.81.02"));
		});
	}

	@Test
	public void aZeroSubVersionIsShown() throws Exception {
		java.net.ServerSocket server = new java.net.ServerSocket(TcpSocketDataTransfer.DEFAULT_PORT, 1, java.net.InetAddress.getByName("127.0.0.2"));
		new Thread(() -> {
			try (java.net.Socket socket = server.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					java.io.PrintWriter answer = new java.io.PrintWriter(socket.getOutputStream(), true)) {
				// Replies to every request line: "HARDWARE" gets the hardware name, anything else
				// gets the version 1.81.00, until the client closes the socket.
				for (String line = in.readLine(); line != null; line = in.readLine()) answer.println(line.equals("HARDWARE") ? "Logo8Update1" : "1.81.00");
			} catch (Exception e) {
			}
		}).start();
		SwingUtilities.invokeAndWait(() -> {
			LogoDevice logo = new LogoDevice();
			logo.setIpAddress("127.0.0.2");
			JTabbedPane tabs = (JTabbedPane) new LogoSettingPanel(logo).getComponent(0);
			tabs.setSelectedIndex(1);
			// The version must keep its trailing "00" rather than lose the zero sub-version.
			assertTrue(DevicePropertiesTest.fields((Container) tabs.getComponentAt(1), new ArrayList<JTextField>()).get(0).getText().endsWith("1.81.00"));
		});
		// Closing the server socket after the check frees the port for later tests.
		server.close();
	}
}
