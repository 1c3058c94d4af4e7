/*
 * Drives the link-status handler with replies built in memory, with no network involved. After
 * going online, project devices wait in the loading state until a scan cycle's replies mark each
 * one normal or unknown. A UDP broadcast reply from an address outside the project adds an
 * UnknownDevice figure, but a TCP reply does not. Single-device TCP checks mark a device normal
 * and record the scan method, and going offline removes the unknown figure and resets the status.
 */
package DE.allevel.ad.net.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.DeviceFigure.DeviceLinkStatus;
import DE.allevel.ad.net.NetworkEditorTest;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;

/** What a scan cycle and the TCP checks make of the linked devices' status. */
public class LinkStatusTest {

	@Test
	public void scanResultsSetLinkStatusAndGoingOfflineRemovesUnknownDevices() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure seen = NetworkEditorTest.addDevice(LogoDevice.class);
			DeviceFigure checked = NetworkEditorTest.addDevice(LogoDevice.class);
			DeviceFigure missing = NetworkEditorTest.addDevice(LogoDevice.class);
			DeviceLinkedStatusHandler handler = DeviceLinkedStatusHandler.getInstance();
			handler.startGoOnLineMode();
			// Going online puts every project device into the loading state until a cycle reports
			// on it.
			assertEquals(DeviceLinkStatus.LINK_LOADING_STATUS, missing.getLinkStatus());

			Vector<DeviceInfo> replies = new Vector<DeviceInfo>();
			// The only reply matching a project device, by the first device's IP address.
			replies.add(new DeviceInfo(seen.getEthernetDevice().getIpAddress(), "00:1C:06:00:00:01", "255.255.255.0", "", "LOGO", LogoDevice.class, DeviceInfo.ScanMethod.UDP_BROADCAST));
			// Comes from an address not in the project by UDP broadcast, so it adds an
			// UnknownDevice, found again below by its MAC.
			replies.add(new DeviceInfo("10.0.0.99", "00:1C:06:00:00:99", "255.0.0.0", "10.0.0.1", "LOGO", LogoDevice.class, DeviceInfo.ScanMethod.UDP_BROADCAST));
			// The same kind of foreign reply, but obtained through a TCP data transfer, so no
			// figure is added for it.
			replies.add(new DeviceInfo("10.0.0.98", "00:1C:06:00:00:98", "255.0.0.0", "", "LOGO", LogoDevice.class, DeviceInfo.ScanMethod.TCP_DATATRANSFER));
			handler.processDeviceStatusPerLifeCycle(replies);
			assertEquals(DeviceLinkStatus.LINK_NORMAL_STATUS, seen.getLinkStatus());
			assertEquals(DeviceLinkStatus.LINK_UNKNOWN_STATUS, missing.getLinkStatus());
			DeviceFigure unknown = NetworkProject.getInstance().retrieveDeviceFigureInLinkedDevices("00:1C:06:00:00:99");
			assertTrue(unknown.getEthernetDevice() instanceof UnknownDevice);
			assertEquals("10.0.0.99", unknown.getEthernetDevice().getIpAddress());
			assertNull(NetworkProject.getInstance().retrieveDeviceFigureInLinkedDevices("00:1C:06:00:00:98"));

			// An already normal device stays normal when the check passes false.
			handler.processSingleLinkedDevicePerCycle(seen.getEthernetDevice(), false);
			assertEquals(DeviceLinkStatus.LINK_NORMAL_STATUS, seen.getLinkStatus());
			// With true, the device is marked normal and its scan method becomes TCP_DATATRANSFER.
			handler.processSingleLinkedDevicePerCycle(checked.getEthernetDevice(), true);
			assertEquals(DeviceLinkStatus.LINK_NORMAL_STATUS, checked.getLinkStatus());
			assertEquals(DeviceInfo.ScanMethod.TCP_DATATRANSFER, checked.getEthernetDevice().getScanMethod());

			handler.startGoOfflineMode();
			// Going offline deletes the figure of the unknown device and resets the project
			// devices to LINK_NULL_STATUS.
			assertNull(NetworkProject.getInstance().getNetworkDrawingEditor().drawing().getDeviceFigure(unknown.getEthernetDevice()));
			assertEquals(DeviceLinkStatus.LINK_NULL_STATUS, seen.getLinkStatus());
		});
	}
}
