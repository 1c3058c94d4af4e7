/*
 * Edits device properties through EditDevicePropertiesAction on a figure that is the only one
 * selected. Because the action's settings dialog is modal, the dialog is filled and closed by a
 * Swing timer started beforehand. The test covers a non-LOGO device, a device outside the project
 * that is then deleted, and a LOGO device whose Cancel keeps the old name while a later OK stores
 * a new address.
 */
package DE.allevel.ad.net;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;
import DE.allevel.ad.net.model.device.NonProjectDevice;

/** The properties dialog of the selected device stores what is entered on OK and nothing on Cancel. */
public class DevicePropertiesTest {

	/**
	 * Collects the text fields depth first in component order; a text field's own children are not
	 * searched. The first two found in the dialog are taken as name and address.
	 */
	public static List<JTextField> fields(Container container, List<JTextField> found) {
		for (Component component : container.getComponents()) {
			if (component instanceof JTextField) found.add((JTextField) component);
			else if (component instanceof Container) fields((Container) component, found);
		}
		return found;
	}

	/** Fills the next settings dialog with the name and address and presses the button. */
	static void fillDialog(String name, String ip, int button) {
		// Fires every 100 ms on the event thread, so it also runs while the modal dialog keeps
		// that thread waiting; it stops itself after filling the first showing dialog.
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof SplittedDlg && window.isShowing()) {
					List<JTextField> fields = fields(window, new ArrayList<JTextField>());
					fields.get(0).setText(name);
					fields.get(1).setText(ip);
					((SplittedDlg) window).getControlPanel().getControlButton(button).doClick();
					((Timer) e.getSource()).stop();
				}
			}
		});
		// Started before the action, because invoking the action does not return until its dialog
		// is closed.
		timer.start();
	}

	static void editSelected(DeviceFigure figure) {
		NetworkDrawingEditor editor = NetworkEditorTest.editor;
		editor.view().clearSelection();
		// The action edits the figure selected here, and it alone.
		editor.view().addToSelection(figure);
		editor.getActionManager().invokeAction(editor.getActionFactory().getAction("EditDevicePropertiesAction"));
	}

	@Test
	public void okStoresTheSettingsAndCancelKeepsThem() throws Exception {
		NetworkEditorTest.start();
		SwingUtilities.invokeAndWait(() -> {
			DeviceFigure other = NetworkEditorTest.addDevice(NonLogoDevice.class);
			fillDialog("Drive", "10.1.1.5", ControlPanel.OK);
			editSelected(other);
			assertEquals("Drive", other.getEthernetDevice().getName());
			assertEquals("10.1.1.5", other.getEthernetDevice().getIpAddress());
			DeviceFigure found = NetworkProject.getInstance().addNewDevice(new NonProjectDevice());
			fillDialog("Found", "10.1.1.8", ControlPanel.OK);
			editSelected(found);
			assertEquals("Found", found.getEthernetDevice().getName());
			// The device outside the project is deleted again once it has been checked.
			found.getConstraint().doDelete();

			DeviceFigure logo = NetworkEditorTest.addDevice(LogoDevice.class);
			// Kept before the cancelled edit so that the name can be compared after it.
			String name = logo.getEthernetDevice().getName();
			fillDialog("Changed", "10.1.1.6", ControlPanel.CANCEL);
			editSelected(logo);
			assertEquals(name, logo.getEthernetDevice().getName());
			// A second edit of the same device with OK stores the new address.
			fillDialog("Press", "10.1.1.7", ControlPanel.OK);
			editSelected(logo);
			assertEquals("10.1.1.7", logo.getEthernetDevice().getIpAddress());
		});
	}
}
