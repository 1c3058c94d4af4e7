/*
 * Reads a network project file in the background, then puts its figures into the editor's
 * drawing, builds the project tree and closes the progress window. A file that cannot be read is
 * told to the user, and the project stays untitled.
 */
package DE.allevel.ad.net;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import CH.ifa.draw.framework.Figure;
import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.persistence.LSC81ProjectXMLHandler;
import DE.allevel.ad.net.util.BusConnectionLineUtil;

/**
 * Loads a network project without blocking the Swing event thread. doInBackground parses the file
 * into figures, and done, which SwingWorker runs on the event thread, collects them with get. A
 * read failure reaches done as an ExecutionException, so no figure is inserted and the fallback
 * runs instead. Either way, the project tree is then built from the drawing's model and the
 * modified flag is cleared.
 */
public class LoadProjectWorker extends SwingWorker<List<Figure>, Void> {

	private final ProgressIndicator fProgressIndicator;
	private final File fFile;
	private final NetworkDrawingEditor fEditor;

	public LoadProjectWorker(ProgressIndicator progressIndicator, File file, NetworkDrawingEditor editor) {
		fProgressIndicator = progressIndicator;
		fFile = file;
		fEditor = editor;
	}

	protected List<Figure> doInBackground() throws Exception {
		return new LSC81ProjectXMLHandler().loadProject(fFile, fEditor.drawing());
	}

	protected void done() {
		NetworkDrawing drawing = fEditor.drawing();
		try {
			for (Figure figure : get()) {
				figure.getConstraint().insert(drawing);
				// Each device figure gets its line to the bus right after the figure itself is in
				// the drawing.
				if (figure instanceof DeviceFigure) BusConnectionLineUtil.insertBusConnectionLine(drawing, (DeviceFigure) figure);
				fEditor.view().adjustPageProperty(figure);
			}
		} catch (InterruptedException | ExecutionException e) {
			// The second argument is the exception's cause, which is the handler's own exception
			// on a read failure.
			new LogoError(null, "msg.load.failed", "{0} could not be loaded: {1}", new String[] { fFile.getPath(), String.valueOf(e.getCause()) }, JOptionPane.ERROR_MESSAGE, 0).display();
			UntitledFile untitled = new UntitledFile(Language.getString("project.untitled", "Untitled") + ".lnp");
			drawing.getNetworkModel().getDrawingProperties().setProjectname(Util.stripFileExtension(untitled.getName()));
			drawing.getNetworkModel().setProjectFile(untitled);
		}
		NetworkProject.getInstance().getNetworkProjectTreeTool().createProjectTree(drawing.getNetworkModel());
		// Inserting figures sets the modified flag, so it is cleared only after every insertion.
		drawing.setModified(false);
		if (fProgressIndicator != null) fProgressIndicator.dispose();
	}
}
