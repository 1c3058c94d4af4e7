/*
 * Stand-in for the drawing framework (no registry serves it): copied figures on the clipboard,
 * kept as serialized bytes so that each paste gets figures of its own.
 */
package CH.ifa.draw.framework;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import DE.allevel.ad.logo.util.ProgressListener;

public class FigureSelection {

	public static final String TYPE = "CH.ifa.draw.Figures";

	private final byte[] fData;

	public FigureSelection(Vector<Figure> figures) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new Vector<Figure>(figures));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		fData = bytes.toByteArray();
	}

	/** New copies of the figures for TYPE, else null; tells the progress listener when done. */
	public Object getData(String type, ProgressListener progress, int percent) {
		if (!TYPE.equals(type)) return null;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(fData))) {
			Object figures = in.readObject();
			if (progress != null) progress.setValue(percent);
			return figures;
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
