/*
 * Saves the document of its editor: in the network view the network project. Its tooltip names
 * the file it saves to.
 */
package DE.allevel.ad.pdraw.action;

import java.io.File;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.ModelFileListener;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;

@SuppressWarnings("serial")
public class SaveDrawingAction extends LogoAction implements ModelFileListener {

	public SaveDrawingAction() {
		putValue(Action.NAME, Language.getStringNoTilde("file.save", "Save"));
		putValue("textKey", "file.save");
		putValue(Action.SHORT_DESCRIPTION, Language.getStringNoTilde("file.save", "Save"));
	}

	public boolean doIt() {
		if (getOwner() instanceof NetworkDrawingEditor) {
			NetworkProject.getInstance().saveProject(true, false);
		}
		return true;
	}

	public void modelFileChanged(File file) {
		putValue(Action.SHORT_DESCRIPTION, Language.getString("file.saveTo", "Save to {0}", file.getName()));
	}
}
