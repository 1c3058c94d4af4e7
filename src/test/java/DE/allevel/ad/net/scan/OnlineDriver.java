/*
 * Separate main program that DiscoveryTest runs inside a network namespace under a virtual
 * display. It starts the full application, adds one Logo device at an address that answers and one
 * at an address that does not, then invokes the online, offline and detect actions in turn. After
 * each step it prints a line with the figures' link status and the project's device list, which
 * DiscoveryTest compares.
 */
package DE.allevel.ad.net.scan;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.LogoDevice;

/** Runs going online, offline and detect in the program, inside the namespace DiscoveryTest makes, and prints what it saw. */
public class OnlineDriver {

	/**
	 * Runs the named action on the Swing thread through the editor's action manager.
	 */
	static void invoke(String action) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			NetworkDrawingEditor editor = NetworkProject.getInstance().getNetworkDrawingEditor();
			editor.getActionManager().invokeAction(editor.getActionFactory().getAction(action));
		});
	}

	public static void main(String[] args) throws Exception {
		Application.main(new String[0]);
		// Keeps the two figures from the lambda for the later printouts.
		DeviceFigure[] figures = new DeviceFigure[2];
		SwingUtilities.invokeAndWait(() -> {
			LogoDevice present = new LogoDevice();
			present.setIpAddress("10.77.0.2");
			LogoDevice missing = new LogoDevice();
			// No device answers on this address, so its figure should end up unknown.
			missing.setIpAddress("10.77.0.9");
			figures[0] = NetworkProject.getInstance().addNewDevice(present);
			figures[1] = NetworkProject.getInstance().addNewDevice(missing);
		});
		invoke("GoOnlineAction");
		// Leaves time for scan rounds to report before the state is printed.
		Thread.sleep(8000);
		SwingUtilities.invokeAndWait(() -> System.out.println("online " + figures[0].getLinkStatus() + " " + figures[1].getLinkStatus() + " "
				+ NetworkProject.getInstance().getNetworkModel().getDevices()));
		invoke("GoOfflineAction");
		SwingUtilities.invokeAndWait(() -> System.out.println("offline " + figures[0].getLinkStatus() + " " + NetworkProject.getInstance().getNetworkModel().getDevices()));
		invoke("DetectLogoAction");
		// read once both figures are marked, before the next receiver's round at 16.5 s
		for (int i = 0; i < 150 && figures[1].getLinkStatus() != DeviceFigure.DeviceLinkStatus.LINK_UNKNOWN_STATUS; i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> System.out.println("detect " + figures[0].getLinkStatus() + " " + figures[1].getLinkStatus() + " " + NetworkProject.getInstance().getNetworkModel().getDevices()));
		// Ends the JVM, since the running Swing application would otherwise keep it alive and
		// DiscoveryTest waits for this process to exit.
		System.exit(0);
	}
}
