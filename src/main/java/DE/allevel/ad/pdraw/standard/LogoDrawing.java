/*
 * The drawing of a function-block diagram: its wiring diagram, file and modified state.
 */
package DE.allevel.ad.pdraw.standard;

import java.io.File;

import CH.ifa.draw.standard.StandardDrawing;
import DE.allevel.ad.logo.model.WiringDiagram;

public class LogoDrawing extends StandardDrawing {

	private final WiringDiagram fWiringDiagram;
	private File fFile;
	private boolean fModified;
	private String fTip = "";

	public LogoDrawing(WiringDiagram wiringDiagram) {
		fWiringDiagram = wiringDiagram;
	}

	public WiringDiagram getWiringDiagram() {
		return fWiringDiagram;
	}

	public File getFile() {
		return fFile;
	}

	public void setFile(File file) {
		fFile = file;
	}

	/** The tip shown over the diagram: the name of its device. */
	public String getTip() {
		return fTip;
	}

	public void updateTip(String text) {
		fTip = text;
		changed();
	}

	/** The diagram's file name, as a window title shows it. */
	public String toString() {
		return fFile == null ? "" : fFile.getName();
	}

	public boolean isModified() {
		return fModified;
	}

	public void setModified(boolean modified) {
		fModified = modified;
	}
}
