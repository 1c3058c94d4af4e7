package DE.allevel.ad.net.action;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.LogoDevice;

/** Job 11: the device node's download sends the device's diagram to the device stand-in. */
public class DownloadTest {

	@Test
	public void downloadSendsTheDiagramToTheDevice() throws Exception {
		NetworkEditorTest.start();
		Process device = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/device/DeviceStandIn.java", "127.0.0.1=Logo7")
				.redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(device.getInputStream()));
			assertTrue(out.readLine().contains("ready"));
			boolean[] done = new boolean[1];
			SwingUtilities.invokeAndWait(() -> {
				LogoDevice logo = (LogoDevice) NetworkEditorTest.addDevice(LogoDevice.class).getEthernetDevice();
				logo.setIpAddress("127.0.0.1");
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) NetworkEditorTest.treeRoot()).getLastChild();
				NetworkProject.getInstance().getNetworkProjectTreeTool().getPopupMenu(node);
				done[0] = NetworkEditorTest.editor.getActionManager().invokeAction(NetworkEditorTest.editor.getActionFactory().getAction("DownloadDeviceAction"));
			});
			assertTrue(done[0]);
			assertTrue(out.readLine().contains("program"));
			assertTrue(out.readLine().startsWith("DIAGRAM "));
			assertTrue(out.readLine().equals("HARDWARE Logo7"));
		} finally {
			device.destroy();
		}
	}
}
