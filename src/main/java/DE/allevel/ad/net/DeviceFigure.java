/*
 * The figure of one device in the network view: a box with the device's type, name and IP address,
 * framed in the colour of its link status while the program is online.
 */
package DE.allevel.ad.net;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

public class DeviceFigure implements Figure, PropertyChangeListener {

	public static final int WIDTH = 160;
	public static final int HEIGHT = 90;

	/** How the device answered while online; LINK_NULL_STATUS while offline. */
	public enum DeviceLinkStatus {
		LINK_NULL_STATUS, LINK_LOADING_STATUS, LINK_NORMAL_STATUS, LINK_UNKNOWN_STATUS
	}

	/** Whether the figure is marked as the device whose diagram is shown. */
	public enum DeviceState {
		NORMAL_STATE, SELECTED_STATE
	}

	private static DeviceFigure fPCDeviceFigure;

	private final IEthernetDevice fDevice;
	private final Rectangle fBox;
	private final FigureConstraint fConstraint = new FigureConstraint(this);
	private DeviceLinkStatus fLinkStatus = DeviceLinkStatus.LINK_NULL_STATUS;
	private DeviceState fState = DeviceState.NORMAL_STATE;

	public DeviceFigure(IEthernetDevice device, int x, int y) {
		fDevice = device;
		fBox = new Rectangle(x, y, WIDTH, HEIGHT);
		device.addPropertyChangeListener(this);
		if (device instanceof PCDevice) fPCDeviceFigure = this;
	}

	/** The figure of the project's PC device. */
	public static DeviceFigure getPCDeviceFigure() {
		return fPCDeviceFigure;
	}

	public IEthernetDevice getEthernetDevice() {
		return fDevice;
	}

	public DeviceLinkStatus getLinkStatus() {
		return fLinkStatus;
	}

	public void setLinkStatus(DeviceLinkStatus status) {
		fLinkStatus = status;
	}

	public void setSelected(DeviceState state) {
		fState = state;
		forceUpdate();
	}

	/** Shows the diagram of the figure's LOGO device in a window of the application. */
	public void openDeviceDiagramView() {
		if (!(fDevice instanceof LogoDevice)) return;
		LogoDrawingView view = ((LogoDevice) fDevice).getDrawingView();
		if (Application.getInstance().getActiveMDIManager().addView(view)) {
			SwingUtilities.getWindowAncestor(view).addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					setSelected(DeviceState.NORMAL_STATE);
				}
			});
		}
	}

	/** Repaints the drawing that holds the figure. */
	public void forceUpdate() {
		if (fConstraint.getDrawing() instanceof NetworkDrawing) ((NetworkDrawing) fConstraint.getDrawing()).forceUpdate();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		forceUpdate();
	}

	public FigureConstraint getConstraint() {
		return fConstraint;
	}

	public Rectangle displayBox() {
		return new Rectangle(fBox);
	}

	public void moveBy(int dx, int dy) {
		fBox.translate(dx, dy);
	}

	public void draw(Graphics g) {
		g.setColor(fState == DeviceState.SELECTED_STATE ? new Color(0xDDEEFF) : new Color(0xF0F0F0));
		g.fillRect(fBox.x, fBox.y, fBox.width, fBox.height);
		switch (fLinkStatus) {
		case LINK_NORMAL_STATUS:
			g.setColor(new Color(0x00A000));
			break;
		case LINK_UNKNOWN_STATUS:
			g.setColor(Color.ORANGE);
			break;
		case LINK_LOADING_STATUS:
			g.setColor(Color.BLUE);
			break;
		default:
			g.setColor(Color.DARK_GRAY);
		}
		g.drawRect(fBox.x, fBox.y, fBox.width, fBox.height);
		g.setColor(Color.BLACK);
		g.drawString(fDevice.getType(), fBox.x + 8, fBox.y + 20);
		g.drawString(fDevice.getName(), fBox.x + 8, fBox.y + 45);
		g.drawString(fDevice.getIpAddress(), fBox.x + 8, fBox.y + 70);
	}
}
