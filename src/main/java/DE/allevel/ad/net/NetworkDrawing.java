/*
 * The drawing of the network view: the device figures and connection lines of one network model,
 * with its page size, store path and modified state.
 */
package DE.allevel.ad.net;

import java.awt.Dimension;
import java.io.File;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.StandardDrawing;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.PCDevice;

public class NetworkDrawing extends StandardDrawing {

	private NetworkModel fNetworkModel = new NetworkModel(new UntitledFile(Language.getString("project.untitled", "Untitled") + ".lnp"));
	private Dimension fPageSize;
	private boolean fModified;
	private boolean fShowDeviceLines = true;

	/** A new drawing holds the figure of the PC. */
	public NetworkDrawing() {
		new DeviceFigure(new PCDevice(), 44, 20).getConstraint().insert(this);
	}

	/** The page a new drawing gets: A4 landscape in screen points. */
	public void setDefaultPage() {
		fPageSize = new Dimension(1123, 794);
	}

	public Dimension getPageSize() {
		return fPageSize;
	}

	public boolean isShowDeviceLines() {
		return fShowDeviceLines;
	}

	/** Shows or hides the lines from the devices to the bus. */
	public void setShowDeviceLines(boolean show) {
		fShowDeviceLines = show;
		changed();
	}

	public boolean isModified() {
		return fModified;
	}

	public void setModified(boolean modified) {
		fModified = modified;
	}

	public void setStorePath(String path) {
		fNetworkModel.setProjectFile(new File(path));
	}

	public NetworkModel getNetworkModel() {
		return fNetworkModel;
	}

	public Figure add(Figure figure) {
		if (figure instanceof DeviceFigure && !fNetworkModel.getDevices().contains(((DeviceFigure) figure).getEthernetDevice())) {
			fNetworkModel.getDevices().add(((DeviceFigure) figure).getEthernetDevice());
		}
		if (figure instanceof FixedElbowConnectionBus) NetworkProject.getInstance().getLinkedDeviceFigures().add((DeviceFigure) ((FixedElbowConnectionBus) figure).startFigure());
		fModified = true;
		return super.add(figure);
	}

	public Figure remove(Figure figure) {
		if (figure instanceof DeviceFigure) fNetworkModel.getDevices().remove(((DeviceFigure) figure).getEthernetDevice());
		if (figure instanceof FixedElbowConnectionBus) NetworkProject.getInstance().getLinkedDeviceFigures().remove(((FixedElbowConnectionBus) figure).startFigure());
		fModified = true;
		return super.remove(figure);
	}

	/** Repaints the views of the drawing. */
	public void forceUpdate() {
		changed();
	}

	/** Redraws the lines at the devices' current positions. */
	public void updateConnections() {
		changed();
	}

	/** The figure that shows the device, or null. */
	public DeviceFigure getDeviceFigure(IEthernetDevice device) {
		for (FigureEnumeration e = figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			if (figure instanceof DeviceFigure && ((DeviceFigure) figure).getEthernetDevice() == device) return (DeviceFigure) figure;
		}
		return null;
	}

	/** A device figure at the point comes before the lines that run through it. */
	public Figure findFigure(int x, int y) {
		for (Figure figure : fFigures) {
			if (figure instanceof DeviceFigure && figure.containsPoint(x, y)) return figure;
		}
		return super.findFigure(x, y);
	}
}
