/*
 * Saves the document of its editor: in the network view the network project, in a diagram
 * editor the diagram, to a file chosen first when it has none yet. Its tooltip names the file it
 * saves to.
 */
package DE.allevel.ad.pdraw.action;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import javax.swing.Action;
import javax.swing.JOptionPane;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.ModelFileListener;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.pdraw.app.LogoComfort;

@SuppressWarnings("serial")
public class SaveDrawingAction extends LogoAction implements ModelFileListener {

	public SaveDrawingAction() {
		putValue(Action.NAME, Language.getStringNoTilde("file.save", "Save"));
		putValue("textKey", "file.save");
		// The tooltip reads just "Save" until a save names its file.
		putValue(Action.SHORT_DESCRIPTION, Language.getStringNoTilde("file.save", "Save"));
	}

	public boolean doIt() {
		// The owner's kind picks what is saved. Any other owner saves nothing, yet still returns
		// true.
		if (getOwner() instanceof NetworkDrawingEditor) {
			NetworkProject.getInstance().saveProject(true, false);
		} else if (getOwner() instanceof LogoComfort) {
			LogoComfort comfort = (LogoComfort) getOwner();
			File file = comfort.drawing().getFile();
			// A null or UntitledFile file means the diagram has never been saved, so a target is
			// asked for first.
			if (file == null || file instanceof UntitledFile) {
				JFileChooser chooser = new JFileChooser();
				// Suggests only the file name, without its directory, for example "Device1.lsc"
				// for a new diagram of a device named Device1.
				if (file != null) chooser.setSelectedFile(new File(file.getName()));
				// Cancel or an error in the chooser ends the action with false, and nothing is
				// saved.
				if (chooser.showSaveDialog(comfort.view()) != JFileChooser.APPROVE_OPTION) return false;
				file = chooser.getSelectedFile();
			}
			try {
				// Read before saving, since the saved-diagram notice to the tree needs both the
				// former and the new file.
				File former = comfort.drawing().getFile();
				comfort.saveDocument(file);
				if (former != null) NetworkProject.getInstance().getDiagramTreeTool().diagramSaved(former, file);
				modelFileChanged(file);
			} catch (IOException e) {
				// Shows the path and the exception message. The tooltip keeps its former file, and
				// the action still returns true.
				new LogoError(null, "msg.save.failed", "{0} could not be saved: {1}", new String[] { file.getPath(), e.getMessage() }, JOptionPane.ERROR_MESSAGE, 0).display();
			}
		}
		return true;
	}

	/**
	 * Also called as a ModelFileListener. For example, the file plant.lsc makes the tooltip "Save
	 * to plant.lsc".
	 */
	public void modelFileChanged(File file) {
		putValue(Action.SHORT_DESCRIPTION, Language.getString("file.saveTo", "Save to {0}", file.getName()));
	}
}
