/*
 * The open network project: its network editor and project tree, the devices the PC is linked to,
 * and saving, closing and creating the project.
 */
package DE.allevel.ad.net;

import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.ApplicationUtil;
import DE.allevel.ad.logo.app.MenuManager;
import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.NonProjectDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;
import DE.allevel.ad.net.util.BusConnectionLineUtil;
import DE.allevel.ad.pdraw.app.NetworkProjectEditorInfo;

public class NetworkProject {

	private static NetworkProject fInstance;

	private final NetworkDrawingEditor fNetworkDrawingEditor = new NetworkDrawingEditor();
	private final NetworkProjectTreeTool fNetworkProjectTreeTool = new NetworkProjectTreeTool();
	private boolean fGoOnline;

	public static synchronized NetworkProject getInstance() {
		if (fInstance == null) fInstance = new NetworkProject();
		return fInstance;
	}

	public NetworkDrawingEditor getNetworkDrawingEditor() {
		return fNetworkDrawingEditor;
	}

	public MenuManager getNetMenuManager() {
		return fNetworkDrawingEditor.getMenuManager();
	}

	public NetworkProjectTreeTool getNetworkProjectTreeTool() {
		return fNetworkProjectTreeTool;
	}

	public DiagramTreeTool getDiagramTreeTool() {
		return fNetworkProjectTreeTool.getDiagramTreeTool();
	}

	public NetworkModel getNetworkModel() {
		return fNetworkDrawingEditor.drawing().getNetworkModel();
	}

	public boolean isGoOnline() {
		return fGoOnline;
	}

	public void setGoOnline(boolean goOnline) {
		fGoOnline = goOnline;
	}

	/** Leaves the online mode when a project is opened. */
	public void resetGoOnline() {
		if (fGoOnline) {
			Application.getInstance().getActionManager().invokeAction(fNetworkDrawingEditor.getActionFactory().getAction("DE.allevel.ad.net.action.GoOfflineAction"));
		}
	}

	public boolean isProjectModified() {
		return fNetworkDrawingEditor.drawing() != null && fNetworkDrawingEditor.drawing().isModified();
	}

	/**
	 * Saves the project in the background; a project that has no file yet, or saveAs, asks for the
	 * file first. Returns null when the user cancels.
	 */
	public SaveProjectWorker saveProject(boolean withProgress, boolean saveAs) {
		NetworkModel model = getNetworkModel();
		File file = model.getProjectFile();
		if (saveAs || file instanceof UntitledFile) {
			JFileChooser chooser = new JFileChooser(file.getParentFile());
			chooser.setSelectedFile(file);
			if (chooser.showSaveDialog(Application.getInstance().getApplicationSurface().getWindow()) != JFileChooser.APPROVE_OPTION) return null;
			file = chooser.getSelectedFile();
			String extension = new NetworkProjectEditorInfo().getFileExtension();
			if (!file.getName().endsWith(extension)) file = new File(file.getPath() + extension);
			model.setProjectFile(file);
		}
		ProgressIndicator indicator = withProgress ? new ProgressIndicator(Application.getInstance().getApplicationSurface().getWindow()) : null;
		SaveProjectWorker worker = new SaveProjectWorker(indicator, file, fNetworkDrawingEditor.drawing());
		worker.execute();
		return worker;
	}

	/** After a save failed because a device is not supported: tells so and asks for another file. */
	public void saveAsProject4Exception() {
		JOptionPane.showMessageDialog(Application.getInstance().getApplicationSurface().getWindow(),
				Language.getString("msg.deviceNotSupported", "The project holds a device that this file version cannot store."),
				ApplicationUtil.getName(), JOptionPane.WARNING_MESSAGE);
		saveProject(true, true);
	}

	/** Closes the project of that model: the PC forgets its links, the tree starts anew. */
	public void closeAndCreateProject(NetworkModel model) {
		resetGoOnline();
		getLinkedDeviceFigures().clear();
		fNetworkProjectTreeTool.createProjectTree(model);
	}

	/** The figures of the devices the PC is linked to. */
	public Vector<DeviceFigure> getLinkedDeviceFigures() {
		return ((PCDevice) DeviceFigure.getPCDeviceFigure().getEthernetDevice()).getLinkedDeviceFigureVector();
	}

	public DeviceFigure getDeviceFigureByEthernetDevice(Drawing drawing, IEthernetDevice device) {
		for (FigureEnumeration e = drawing.figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof DeviceFigure && ((DeviceFigure) figure).getEthernetDevice() == device) return (DeviceFigure) figure;
		}
		return null;
	}

	/** The device whose diagram is that drawing or shown in that view, or null. */
	public EthernetDevice getEthernetDevice(Object drawingOrView) {
		for (IEthernetDevice device : getNetworkModel().getDevices()) {
			if (device instanceof LogoDevice && ((LogoDevice) device).isDrawingSet()
					&& (((LogoDevice) device).getDrawingView() == drawingOrView || ((LogoDevice) device).getDrawing() == drawingOrView)) {
				return (EthernetDevice) device;
			}
		}
		return null;
	}

	/** True for a device the project holds, false for the PC and for devices only found online. */
	public boolean isProjectDevice(IEthernetDevice device) {
		return !(device instanceof PCDevice) && !(device instanceof NonProjectDevice) && !(device instanceof UnknownDevice);
	}

	/** The linked figure of a device of that class with that IP address and, once known, that MAC. */
	@SuppressWarnings("rawtypes")
	public DeviceFigure retrieveDeviceFigureInLinkedDevices(String ipAddress, String macAddress, Class deviceClass) {
		for (DeviceFigure figure : getLinkedDeviceFigures()) {
			IEthernetDevice device = figure.getEthernetDevice();
			if (deviceClass.isInstance(device) && ipAddress.equals(device.getIpAddress())
					&& (device.getMacAddress().isEmpty() || device.getMacAddress().equalsIgnoreCase(macAddress))) {
				return figure;
			}
		}
		return null;
	}

	public DeviceFigure retrieveDeviceFigureInLinkedDevices(String macAddress) {
		for (DeviceFigure figure : getLinkedDeviceFigures()) {
			if (figure.getEthernetDevice().getMacAddress().equalsIgnoreCase(macAddress)) return figure;
		}
		return null;
	}

	/** A figure of the drawing that is not on the bus, of a device of that class with that IP address. */
	@SuppressWarnings("rawtypes")
	public DeviceFigure retrieveDeviceFigureWithoutLinkedDevices(String ipAddress, Class deviceClass) {
		for (FigureEnumeration e = fNetworkDrawingEditor.drawing().figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof DeviceFigure && !getLinkedDeviceFigures().contains(figure) && figure != DeviceFigure.getPCDeviceFigure()
					&& deviceClass.isInstance(((DeviceFigure) figure).getEthernetDevice())
					&& ipAddress.equals(((DeviceFigure) figure).getEthernetDevice().getIpAddress())) {
				return (DeviceFigure) figure;
			}
		}
		return null;
	}

	/** Adds a device found online that the project does not know, with its figure on the bus. */
	public void addUnknownDevice(UnknownDevice device) {
		addNewDevice(device);
	}

	/** The linked devices whose reachability is checked over TCP: the LOGO and slave devices. */
	public Vector<IEthernetDevice> getCheckedDeviceVector() {
		Vector<IEthernetDevice> devices = new Vector<IEthernetDevice>();
		for (DeviceFigure figure : getLinkedDeviceFigures()) {
			if (figure.getEthernetDevice() instanceof LogoDevice && !(figure.getEthernetDevice() instanceof UnknownDevice)) devices.add(figure.getEthernetDevice());
		}
		return devices;
	}

	/** Adds the device's figure on the next free place of the device grid with its bus line, and its tree node when it is a project device. */
	public DeviceFigure addNewDevice(IEthernetDevice device) {
		NetworkDrawing drawing = fNetworkDrawingEditor.drawing();
		int count = 0;
		while (isPlaceTaken(drawing, new Rectangle(44 + (count % 5) * 230, 154 + (count / 5) * 175, DeviceFigure.WIDTH, DeviceFigure.HEIGHT))) count++;
		int x = 44 + (count % 5) * 230;
		int y = 154 + (count / 5) * 175;
		DeviceFigure figure = device instanceof NonProjectDevice ? new NonProjectDeviceFigure((NonProjectDevice) device, x, y) : new DeviceFigure(device, x, y);
		figure.getConstraint().insert(drawing);
		BusConnectionLineUtil.insertBusConnectionLine(drawing, figure);
		if (isProjectDevice(device)) fNetworkProjectTreeTool.createNewDeviceNode(device);
		fNetworkDrawingEditor.view().adjustPageProperty(figure);
		return figure;
	}

	private boolean isPlaceTaken(Drawing drawing, Rectangle place) {
		for (FigureEnumeration e = drawing.figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof DeviceFigure && figure.displayBox().intersects(place)) return true;
		}
		return false;
	}

	/** Gives the device the first name "<type>_<n>" and the first address 192.168.0.<n> that no device has. */
	public void giveFreeNameAndAddress(IEthernetDevice device) {
		Vector<String> used = new Vector<String>();
		for (IEthernetDevice other : getNetworkModel().getDevices()) {
			used.add(other.getName());
			used.add(other.getIpAddress());
		}
		int n = 1;
		while (used.contains(device.getType() + "_" + n)) n++;
		device.setName(device.getType() + "_" + n);
		n = 2;
		while (used.contains("192.168.0." + n)) n++;
		device.setIpAddress("192.168.0." + n);
	}
}
