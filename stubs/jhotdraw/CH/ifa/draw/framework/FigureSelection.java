/*
 * Stand-in for the drawing framework (no registry serves it): copied figures on the clipboard.
 */
package CH.ifa.draw.framework;

import java.util.Vector;

import DE.allevel.ad.logo.util.ProgressListener;

public class FigureSelection {

	public static final String TYPE = "CH.ifa.draw.Figures";

	private final Vector<Figure> fFigures;

	public FigureSelection(Vector<Figure> figures) {
		fFigures = new Vector<Figure>(figures);
	}

	/** The copied figures for TYPE, else null; tells the progress listener when done. */
	public Object getData(String type, ProgressListener progress, int percent) {
		if (progress != null) progress.setValue(percent);
		return TYPE.equals(type) ? new Vector<Figure>(fFigures) : null;
	}
}
