/*
 * Pastes device figures and their connection nets from the clipboard into the network drawing as
 * an undoable action. prepareAction clears earlier state, reads the clipboard selection, sorts its
 * figures into devices and connections, checks the 32-device project limit and works out a
 * grid-aligned paste position. doIt then inserts the devices, inserts each connection through
 * InsertConnectionNetAction, lays the devices out left to right from that position, and selects
 * and scrolls to them. One progress indicator is shared by these steps: it is opened lazily and
 * disposed when doIt ends or when preparation rejects the paste. undoIt deletes the pasted devices
 * through DeleteDeviceAction, and clone hands the collected data to the copy and empties this
 * instance.
 */
package DE.allevel.ad.net.action;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.framework.FigureSelection;
import CH.ifa.draw.util.Clipboard;
import CH.ifa.draw.util.CopyDataType;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.ActionManager;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionNet;
import DE.allevel.ad.net.NetworkDrawing;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkDrawingView;
import DE.allevel.ad.net.NetworkModel;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.event.network.DefaultNetworkEventManager;
import DE.allevel.ad.net.event.network.NetworkEventType;
import DE.allevel.ad.net.event.network.device.DeviceEvent;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.SlaveDevice;
import DE.allevel.ad.net.util.BusConnectionLineUtil;
import DE.allevel.ad.pdraw.standard.LogoGridConstrainer;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

public class PasteDeviceFigureAction extends UndoableAction {

	private static final long serialVersionUID = 8313016182771525077L;
	/**
	 * Devices from the clipboard in selection order; this order sets their left-to-right placement
	 * and which one is scrolled to.
	 */
	private Vector<DeviceFigure> fDeviceFigures = new Vector<DeviceFigure>();
	private Vector<FixedElbowConnectionNet> fConnections = new Vector<FixedElbowConnectionNet>();
	/**
	 * Top-left target for the first pasted device, set by prepareForDevice; it stays null when the
	 * clipboard held no device figures.
	 */
	private Point pastePosition;

	private ProgressIndicator progressIndicator = null;

	public PasteDeviceFigureAction() {
		putValue(SHORT_DESCRIPTION, Language.getString("edit.paste", "Paste"));
	}

	@Override
	public boolean doIt() {
		handlePasteDeviceFigure();
		getProgressIndicator().setValue(100);
		getProgressIndicator().dispose();
		return true;
	}

	/**
	 * Returns the current indicator, or opens a new one on the application window with range 0 to
	 * 100 if none exists or it is no longer visible.
	 */
	private ProgressIndicator getProgressIndicator() {
		if (progressIndicator == null || !progressIndicator.isVisible()) {
			progressIndicator = new ProgressIndicator(Application.getInstance().getApplicationSurface().getWindow());
			progressIndicator.setTitle(Language.getString("msg.title.preparePastingDevices",
				"Pasting Devices..."));
			progressIndicator.setMinimum(0);
			progressIndicator.setMaximum(100);
			progressIndicator.setVisible(true);
		}
		return progressIndicator;
	}

	/**
	 * Connections are inserted after the devices they join, and the move comes after both, so
	 * updateConnections redraws the lines at the final device positions.
	 */
	private void handlePasteDeviceFigure() {

		// call the action
		insertDeviceFigures();
		insertDeviceConnections();
		moveDeviceFiguresToPastePosition();

		// adjust drawing
		((NetworkDrawingEditor) getOwner()).view().drawing().updateConnections();

		// adjust selection
		((NetworkDrawingEditor) getOwner()).view().clearSelection();
		((NetworkDrawingEditor) getOwner()).view().addToSelectionAll(fDeviceFigures);
		((NetworkDrawingEditor) getOwner()).view().addToSelectionAll(fConnections);

		// adjust the visible section
		((NetworkDrawingEditor) getOwner()).view().scrollToFigure(fDeviceFigures.firstElement());
		((NetworkDrawingEditor) getOwner()).view().drawing().forceUpdate();
	}

	/**
	 * One shared InsertConnectionNetAction from the factory is reused: each connection is set on
	 * it and the action is invoked through the action manager.
	 */
	private void insertDeviceConnections() {
		ActionManager actionManager = NetworkProject.getInstance().getNetworkDrawingEditor().getActionManager();
		InsertConnectionNetAction insertConnectionNetAction = (InsertConnectionNetAction)
				actionManager.getActionFactory().getAction(InsertConnectionNetAction.class.getName());
		for(FixedElbowConnectionNet con : fConnections) {
			insertConnectionNetAction.setConnectionFigure(con);
			actionManager.invokeAction(insertConnectionNetAction);
		}
	}

	private void insertDeviceFigures() {
		DrawingView view = ((NetworkDrawingEditor) getOwner()).view();

		getProgressIndicator().setSubset(10, fDeviceFigures.size());
		for (DeviceFigure df : fDeviceFigures) {
			IEthernetDevice d = df.getEthernetDevice();
			getProgressIndicator().setNote(d.getName());
			// Only devices accepted by isProjectDevice are inserted and counted for progress; the
			// others are skipped here but stay in fDeviceFigures, so they are still moved and
			// selected.
			if (NetworkProject.getInstance().isProjectDevice(d)) {
				NetworkProject.getInstance().giveFreeNameAndAddress(d);
				NetworkProject.getInstance().getNetworkProjectTreeTool().createNewDeviceNode(d);
				Drawing drawing = view.drawing();
				df.getConstraint().insert(drawing);
				BusConnectionLineUtil.insertBusConnectionLine(drawing, df);
				// For LOGO devices that are not slaves, the device's own editor status line gets
				// the wiring diagram's hardware, and its drawing is marked modified.
				if (d instanceof LogoDevice && !(d instanceof SlaveDevice)) {
					((LogoComfortStatusLine) ((LogoDevice) d).getDrawingView().editor()
							.getStatusLine())
							.setHardware(((LogoDevice) d).getDrawing()
									.getWiringDiagram().getHardware());
					((LogoDevice) d).getDrawing().setModified(true);
				}
				DefaultNetworkEventManager
						.getInstance()
						.processNetworkEvent(new DeviceEvent(d, NetworkEventType.DEVICE_ADD));
				getProgressIndicator().increment(1);
			}
		}
	}

	/**
	 * Each figure is moved by the offset from its display box to the target point. For example,
	 * with pastePosition (274,154) and a figure at (50,60), the move is (224,94), and the next
	 * figure targets x 504.
	 */
	private void moveDeviceFiguresToPastePosition() {
		DrawingView view = ((NetworkDrawingEditor) getOwner()).view();

		Point point = new Point(pastePosition);
		for (Figure f : fDeviceFigures) {
			f.getConstraint().move(new Dimension(point.x - f.displayBox().x, point.y - f.displayBox().y));
			((NetworkDrawingView) view).adjustPageProperty(f);
			point.x += 230; // display position for next
							// figure
		}
	}

	@Override
	public boolean prepareRedo() {
		// Before redo, each device's listeners are reset so that only its own figure listens for
		// property changes.
		for (DeviceFigure df : fDeviceFigures) {
			IEthernetDevice dev = df.getEthernetDevice();
			dev.removeAllPropertyChangeListeners();
			dev.addPropertyChangeListener(df);
		}
		return super.prepareRedo();
	}

	@Override
	public boolean prepareAction() {
		// Earlier results are cleared first, so a failed or empty paste cannot reuse the last
		// paste's figures or position.
		pastePosition = null;
		fDeviceFigures.clear();
		fConnections.clear();

		if (!super.prepareAction()) {
			return false;
		}

		Object o = Clipboard.getClipboard().getContents(CopyDataType.DEVICE_FIGURE);
		if (o != null) {
			return prepareForDevice((FigureSelection) o);
		}
		return false;
	}

	private boolean prepareForDevice(FigureSelection selection) {
		getProgressIndicator().setNote(Language.getString("msg.paste.loadDevice",
				"Loading devices to paste..."));
		DrawingView view = ((NetworkDrawingEditor) getOwner()).view();
		initFigures(selection);
		if (fDeviceFigures.size() < 1) {
			getProgressIndicator().dispose();
			return false;
		}

		// The project may hold at most 32 devices. With 30 in the project and 3 to paste, 33
		// exceeds the limit, the paste is refused and the message allows 2.
		if (NetworkProject.getInstance().getNetworkModel().getInProjectDeviceList().size()
				+ fDeviceFigures
						.size() > NetworkModel.MAX_DEVICES) {
			getProgressIndicator().dispose();
			NetworkModel networkModel = NetworkProject.getInstance().getNetworkDrawingEditor().view()
					.drawing().getNetworkModel();
			int deviceCount = networkModel.getInProjectDeviceList().size();
			int freeDeviceCount = NetworkModel.MAX_DEVICES - deviceCount;
			String message = Language.getString("msg.paste.loadDevice.warning", "Only "
					+ freeDeviceCount + " devices are allowed to paste.",
					freeDeviceCount);
			String title = Language.getString("msg.maxDeviceTitle",
					"Exceed Max Devices Number...");
			JOptionPane.showMessageDialog(
					Application.getInstance().getApplicationSurface().getWindow(),
					message, title, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		pastePosition = view.lastClick();
		if (view.getConstrainer() instanceof LogoGridConstrainer) {
			pastePosition = ((LogoGridConstrainer) view.getConstrainer()).constrainPoint(pastePosition);
		}
		int width = DeviceFigure.WIDTH + 70;
		int height = DeviceFigure.HEIGHT + 85;
		// Snaps to a 230 by 175 grid with columns starting at x 44 and rows at y 154. For example,
		// x 300 gives (300+70-44)/230 = 1, so x becomes 274, and y 400 gives 246/175 = 1, so y
		// becomes 329. The +70 rounds clicks up to 70 pixels left of a column onto it, and values
		// above the first row truncate to row 154.
		pastePosition.x = (pastePosition.x + 70 - 44) / width * width + 44;
		pastePosition.y = (pastePosition.y - 154) / height * height + 154;
		// If there is no room, the paste moves 230 to the right of the right-most device in the
		// row; if the row has no device, the snapped position is kept.
		if (!isSpaceAvailable()) { // place right of the right-most figure in the row
			DeviceFigure rightmostFigure = getRightmostFigureInTargetRow();
			if (rightmostFigure != null)
				pastePosition.x = rightmostFigure.displayBox().x + DeviceFigure.WIDTH
						+ 70;
		}

		getProgressIndicator().setValue(90);
		return true;
	}

	/**
	 * Tests a strip 230 wide per pasted device and 90 tall at pastePosition (for example 690 by 90
	 * for three devices) against every DeviceFigure in the drawing; any overlap means no room.
	 */
	private boolean isSpaceAvailable() {
		FigureEnumeration figs = NetworkProject.getInstance().getNetworkDrawingEditor().drawing()
				.figures();
		int width = DeviceFigure.WIDTH + 70;
		Rectangle rect = new Rectangle(pastePosition.x, pastePosition.y, width
				* fDeviceFigures.size(), DeviceFigure.HEIGHT);
		while (figs.hasMoreElements()) {
			Figure f = figs.nextFigure();
			if (!(f instanceof DeviceFigure)) {
				continue;
			}
			if (f.displayBox().intersects(rect)) { // Space is not available.
				return false;
			}
		}
		return true;
	}

	private DeviceFigure getRightmostFigureInTargetRow() {
		FigureEnumeration figs = NetworkProject.getInstance().getNetworkDrawingEditor().drawing()
				.figures();
		DeviceFigure rightmostFigure = null;
		while (figs.hasMoreElements()) { // check if there is any device figure
											// in the target row
			Figure f = figs.nextFigure();
			// PC devices are ignored when searching for the right-most figure.
			if (!(f instanceof DeviceFigure) || (((DeviceFigure) f).getEthernetDevice() instanceof PCDevice)) {
				continue;
			}
			DeviceFigure deviceFigure = (DeviceFigure) f;
			Rectangle rect = deviceFigure.displayBox();
			// A figure is in the target row when its vertical span contains pastePosition.y, with
			// both edges counting.
			if (rect.y > pastePosition.y || rect.y + rect.height < pastePosition.y) {
				continue;
			}
			if (rightmostFigure != null) { // track the right-most device figure
				// Only a strictly greater x replaces the current figure, so on a tie the first one
				// found wins.
				if (rect.x > rightmostFigure.displayBox().x) {
					rightmostFigure = deviceFigure;
				}
			} else {
				rightmostFigure = deviceFigure;
			}
		}
		return rightmostFigure;
	}

	private void initFigures(FigureSelection selection) {
		Vector figures = (Vector) selection.getData(FigureSelection.TYPE,
				getProgressIndicator(), 80);
		getProgressIndicator().setNote("Preparing devices to paste...");
		getProgressIndicator().setSubset(10, figures.size());
		// Figures of other types are dropped but still advance the progress.
		for (Object f : figures) {
			if (f instanceof DeviceFigure) {
				fDeviceFigures.add((DeviceFigure) f);
			} else if (f instanceof FixedElbowConnectionNet) {
				fConnections.add((FixedElbowConnectionNet) f);
			}
			getProgressIndicator().increment(1);
		}
	}

	@Override
	public void undoIt() {
		deleteCopiedDeviceFigure();
	}

	private void deleteCopiedDeviceFigure() {
		// For each pasted device, the figure now in the drawing is looked up by its ethernet
		// device, and DeleteDeviceAction is run directly through doIt instead of through the
		// action manager.
		DeleteDeviceAction deleteAction = (DeleteDeviceAction) getOwner().getActionFactory().getAction(DeleteDeviceAction.class.getName());
		NetworkDrawing networkDrawing = NetworkProject.getInstance().getNetworkDrawingEditor().drawing();
		for (DeviceFigure df : fDeviceFigures) {
			DeviceFigure deviceFigure = NetworkProject.getInstance().getDeviceFigureByEthernetDevice(networkDrawing, df.getEthernetDevice());
			deleteAction.setConstraint(deviceFigure.getConstraint());
			deleteAction.doIt();
		}
	}

	public Point getTheTopLeftPoint(List<? extends Figure> figs) {
		// x and y minima are tracked separately, so the result need not be any figure's corner; an
		// empty list returns (MAX_VALUE, MAX_VALUE).
		Point topLeft = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
		for (Figure fig : figs) {
			if (topLeft.x > fig.displayBox().x) // get the top-left position
											// (minimum x / y)
				topLeft.x = fig.displayBox().x;
			if (topLeft.y > fig.displayBox().y)
				topLeft.y = fig.displayBox().y;
		}
		return topLeft;
	}

	@Override
	public PasteDeviceFigureAction clone() {
		PasteDeviceFigureAction action = (PasteDeviceFigureAction) super.clone();

		// hand the collected data over to the clone and reset this instance
		action.fDeviceFigures = new Vector<>(fDeviceFigures);
		action.fConnections = new Vector<>(fConnections);
		action.pastePosition = new Point(pastePosition);
		fDeviceFigures.clear();
		fConnections.clear();
		return action;
	}

}
