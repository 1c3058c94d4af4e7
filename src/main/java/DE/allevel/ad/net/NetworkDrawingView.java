/*
 * The view of the network drawing: it uses the network editor's tool, tells the editor when its
 * selection changes, and makes its container the selected panel when the mouse is pressed in it.
 * The Delete key deletes the selection.
 */
package DE.allevel.ad.net;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.PointConstrainer;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.StandardDrawingView;
import DE.allevel.ad.logo.app.Editor;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.model.device.IEthernetDevice;
import DE.allevel.ad.pdraw.standard.LogoGridConstrainer;
import DE.allevel.ad.pdraw.util.GridInfo;

@SuppressWarnings("serial")
public class NetworkDrawingView extends StandardDrawingView implements View {

	private final NetworkDrawingEditor fEditor;
	private GridInfo fGridInfo;

	public NetworkDrawingView(NetworkDrawingEditor editor, int width, int height) {
		super(null, width, height);
		fEditor = editor;
		registerKeyboardAction(e -> {
			if (fEditor.getActionFactory().getAction("DeleteFiguresNetAction").isEnabled()) fEditor.getActionFactory().getAction("DeleteFiguresNetAction").actionPerformed(e);
		},
				KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), WHEN_FOCUSED);
	}

	/** A press selects the view's panel before the tool changes the selection. */
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			requestFocusInWindow();
			Util.activatePanelController(e);
		}
		super.processMouseEvent(e);
	}

	/** Shown, the view's panel is the selected one and the actions follow the selection. */
	public void addNotify() {
		super.addNotify();
		((StandardViewContainerPanel) SwingUtilities.getAncestorOfClass(StandardViewContainerPanel.class, this)).setSelected();
		selectionChanged();
	}

	public Tool tool() {
		return fEditor.tool();
	}

	protected void selectionChanged() {
		fEditor.selectionChanged(this);
	}

	public NetworkDrawing drawing() {
		return (NetworkDrawing) super.drawing();
	}

	/** Snaps points to the view's grid. */
	public PointConstrainer getConstrainer() {
		return fGridInfo == null ? null : new LogoGridConstrainer(fGridInfo);
	}

	public GridInfo getGridInfo() {
		return fGridInfo;
	}

	public void setGridInfo(GridInfo gridInfo) {
		fGridInfo = gridInfo;
	}

	/** The devices of the selected device figures. */
	public List<IEthernetDevice> getSelectedEthernetDevices() {
		List<IEthernetDevice> devices = new ArrayList<IEthernetDevice>();
		for (Figure figure : selection()) {
			if (figure instanceof DeviceFigure) devices.add(((DeviceFigure) figure).getEthernetDevice());
		}
		return devices;
	}

	public void addToSelectionAll(Vector<? extends Figure> figures) {
		for (Figure figure : figures) addToSelection(figure);
	}

	/** Makes the page big enough to hold the figure. */
	public void adjustPageProperty(Figure figure) {
		Rectangle box = figure.displayBox();
		Dimension size = getPreferredSize();
		if (box.x + box.width > size.width || box.y + box.height > size.height) {
			setPreferredSize(new Dimension(Math.max(size.width, box.x + box.width + 20), Math.max(size.height, box.y + box.height + 20)));
			revalidate();
		}
	}

	public JComponent getViewComponent() {
		return new JScrollPane(this);
	}

	public Editor getEditor() {
		return fEditor;
	}

	public NetworkModel getModel() {
		return drawing().getNetworkModel();
	}
}
