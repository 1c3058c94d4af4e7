/*
 * Adds a new device of the chosen type to the network: its figure on the device grid and its tree
 * node. A project holds at most 32 devices. Undo takes the device away again.
 */
package DE.allevel.ad.net.action;

import java.util.Arrays;

import javax.swing.Action;
import javax.swing.JOptionPane;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkModel;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.Logo8SlaveDevice;
import DE.allevel.ad.net.model.device.Logo8Update1Device;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;

@SuppressWarnings("serial")
public class AddNewDeviceAction extends UndoableAction {

	/**
	 * This order is the order of the dialog's choices, and the first entry is preselected. Each
	 * type needs a no-argument constructor for doIt.
	 */
	private static final Class<?>[] DEVICE_TYPES = { LogoDevice.class, Logo8Update1Device.class, Logo8SlaveDevice.class, NonLogoDevice.class };

	/** The type chosen by the user for the next run. */
	private Class<?> fDeviceType;
	/**
	 * Null before the first run of a choice. Once set, a repeated doIt puts back this same figure
	 * and device, with their name and address, instead of making a new one.
	 */
	private DeviceFigure fFigure;

	public AddNewDeviceAction() {
		putValue(Action.NAME, Language.getStringNoTilde("netView.action.addNewDevice", "Add new device"));
		putValue(Action.SMALL_ICON, Global.getIcon("Addnew.png"));
	}

	public boolean prepareAction() {
		NetworkModel model = NetworkProject.getInstance().getNetworkModel();
		// Only project devices are counted, so the PC and devices found online do not count toward
		// NetworkModel.MAX_DEVICES.
		if (model.getInProjectDeviceList().size() >= NetworkModel.MAX_DEVICES) {
			JOptionPane.showMessageDialog(Application.getInstance().getApplicationSurface().getWindow(),
					Language.getString("msg.maxDevice", "A project holds at most {0} devices.", NetworkModel.MAX_DEVICES),
					Language.getString("msg.maxDeviceTitle", "Exceed Max Devices Number..."), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		String[] names = new String[DEVICE_TYPES.length];
		for (int i = 0; i < names.length; i++) names[i] = DEVICE_TYPES[i].getSimpleName();
		Object chosen = JOptionPane.showInputDialog(Application.getInstance().getApplicationSurface().getWindow(),
				Language.getString("netView.action.addNewDevice.type", "Device type:"), (String) getValue(Action.NAME),
				JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
		if (chosen == null) return false;
		// The chosen simple name is mapped back through its index in names, which works because
		// the four simple names differ.
		fDeviceType = DEVICE_TYPES[Arrays.asList(names).indexOf(chosen)];
		// This is reset so the next doIt builds a new device rather than putting back the figure
		// of the previous run.
		fFigure = null;
		return true;
	}

	public boolean doIt() {
		if (fFigure == null) {
			EthernetDevice device;
			try {
				device = (EthernetDevice) fDeviceType.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			NetworkProject.getInstance().giveFreeNameAndAddress(device);
			fFigure = NetworkProject.getInstance().addNewDevice(device);
		} else {
			fFigure.getConstraint().insert(NetworkProject.getInstance().getNetworkDrawingEditor().drawing());
			NetworkProject.getInstance().getNetworkProjectTreeTool().createNewDeviceNode(fFigure.getEthernetDevice());
		}
		return true;
	}

	public void undoIt() {
		// The selection is cleared first so the removed figure does not stay selected.
		NetworkProject.getInstance().getNetworkDrawingEditor().view().clearSelection();
		fFigure.getConstraint().doDelete();
		// The tree node is found through the very device object held by the figure.
		NetworkProject.getInstance().getNetworkProjectTreeTool().removeDeviceNode(fFigure.getEthernetDevice());
	}
}
