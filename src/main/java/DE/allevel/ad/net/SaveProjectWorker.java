/*
 * Writes the network project file in the background; afterwards the drawing counts as saved. A
 * failure reaches the caller of get() as the cause of its ExecutionException.
 */
package DE.allevel.ad.net;

import java.io.File;

import javax.swing.SwingWorker;

import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.net.persistence.LSC81ProjectXMLHandler;

public class SaveProjectWorker extends SwingWorker<Void, Void> {

	private final ProgressIndicator fProgressIndicator;
	private final File fFile;
	private final NetworkDrawing fDrawing;

	public SaveProjectWorker(ProgressIndicator progressIndicator, File file, NetworkDrawing drawing) {
		fProgressIndicator = progressIndicator;
		fFile = file;
		fDrawing = drawing;
	}

	protected Void doInBackground() throws Exception {
		new LSC81ProjectXMLHandler().saveProject(fDrawing, fFile);
		fDrawing.setModified(false);
		return null;
	}

	protected void done() {
		if (fProgressIndicator != null) fProgressIndicator.dispose();
	}
}
