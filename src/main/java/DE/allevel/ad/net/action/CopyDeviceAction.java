/*
 * Copies the selected devices, and the connections between them, to the clipboard for pasting.
 * The PC and unknown devices are not copied.
 */
package DE.allevel.ad.net.action;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.framework.FigureSelection;
import CH.ifa.draw.util.Clipboard;
import CH.ifa.draw.util.CopyDataType;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.FixedElbowConnectionNet;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.PCDevice;
import DE.allevel.ad.net.model.device.UnknownDevice;

@SuppressWarnings("serial")
public class CopyDeviceAction extends LogoAction {

	public CopyDeviceAction() {
		putValue(Action.NAME, Language.getStringNoTilde("edit.copy", "Copy"));
		putValue("textKey", "edit.copy");
	}

	public boolean doIt() {
		NetworkDrawingEditor editor = (NetworkDrawingEditor) getOwner();
		// Maps each copied original figure to its copy. The loop below uses it both to pick the
		// connections to copy and to attach them to the copies.
		Map<Figure, DeviceFigure> copies = new HashMap<Figure, DeviceFigure>();
		Vector<Figure> figures = new Vector<Figure>();
		for (Figure figure : editor.view().selection()) {
			// The PC and unknown devices are skipped. Any other selected figure that is not a
			// DeviceFigure is skipped as well.
			if (figure instanceof DeviceFigure && !(((DeviceFigure) figure).getEthernetDevice() instanceof PCDevice)
					&& !(((DeviceFigure) figure).getEthernetDevice() instanceof UnknownDevice)) {
				EthernetDevice device = ((EthernetDevice) ((DeviceFigure) figure).getEthernetDevice()).copy();
				// Each copy starts at the same position as its original figure.
				DeviceFigure copy = new DeviceFigure(device, figure.displayBox().x, figure.displayBox().y);
				copies.put(figure, copy);
				figures.add(copy);
			}
		}
		// When nothing copyable is selected, the clipboard is left as it was.
		if (figures.isEmpty()) return false;
		for (FigureEnumeration e = editor.drawing().figures(); e.hasMoreElements();) {
			Figure figure = e.nextFigure();
			// Only editable FixedElbowConnectionNet lines are taken, and only when both their
			// start and end figures were copied.
			if (figure instanceof FixedElbowConnectionNet && ((FixedElbowConnectionNet) figure).isEditable()
					&& copies.containsKey(((FixedElbowConnectionNet) figure).startFigure()) && copies.containsKey(((FixedElbowConnectionNet) figure).endFigure())) {
				FixedElbowConnectionNet line = (FixedElbowConnectionNet) figure;
				DeviceFigure client = copies.get(line.startFigure());
				// The connection copy is added to the start copy's network configuration, so the
				// copied device holds its own connection, and the new line joins the two copies.
				EthernetConnection connection = line.getClientConn().copy();
				client.getEthernetDevice().getNetworkConfiguration().getEthernetConnections().add(connection);
				figures.add(new FixedElbowConnectionNet(client, copies.get(line.endFigure()), connection));
			}
		}
		// In the selection the device copies come first and the line copies after them.
		Clipboard.getClipboard().setContents(CopyDataType.DEVICE_FIGURE, new FigureSelection(figures));
		return false;
	}
}
