/*
 * A LOGO controller of the project, with its function-block diagram, which is loaded on demand
 * into an editor of its own.
 */
package DE.allevel.ad.net.model.device;

import java.io.File;

import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.model.hardware.Logo7;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.pdraw.app.FupEditorInfo;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;
import DE.allevel.ad.pdraw.util.LogoComfortStatusLine;

public class LogoDevice extends EthernetDevice {

	private transient LogoDrawingView fDrawingView;
	private transient File fDiagramFile;

	/** The hardware a new diagram of the device is made for. */
	protected Hardware createHardware() {
		return new Logo7();
	}

	public boolean isDrawingSet() {
		return fDrawingView != null;
	}

	/** The file the device's diagram is loaded from. */
	public void setDiagramFile(File file) {
		fDiagramFile = file;
	}

	/** Loads the device's diagram into its editor: from its file, or a new diagram when it has none or it is unreadable. */
	public void loadDiagram(boolean show) {
		fDrawingView = (LogoDrawingView) Application.getInstance().createView(new FupEditorInfo().getEditorClassName(), show);
		if (fDiagramFile != null) {
			fDrawingView = (LogoDrawingView) fDrawingView.getEditor().loadDocument(fDiagramFile, null);
			if (!(fDrawingView.drawing().getFile() instanceof UntitledFile)) return;
		}
		fDrawingView.drawing().setFile(new UntitledFile(getName() + ".lsc"));
		Hardware hardware = createHardware();
		fDrawingView.drawing().getWiringDiagram().setHardware(hardware);
		((LogoComfortStatusLine) fDrawingView.editor().getStatusLine()).setHardware(hardware);
	}

	public LogoDrawingView getDrawingView() {
		if (fDrawingView == null) loadDiagram(false);
		return fDrawingView;
	}

	public void setDrawingView(LogoDrawingView view) {
		fDrawingView = view;
	}

	public LogoDrawing getDrawing() {
		return getDrawingView().drawing();
	}

	public WiringDiagram getWiringDiagram() {
		return getDrawing().getWiringDiagram();
	}

	/** A copy with no diagram loaded yet. */
	public EthernetDevice copy() {
		LogoDevice copy = (LogoDevice) super.copy();
		copy.fDrawingView = null;
		return copy;
	}
}
