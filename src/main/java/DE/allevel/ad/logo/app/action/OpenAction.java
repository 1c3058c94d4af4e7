/*
 * Asks for a file and opens it in the editor of its kind.
 */
package DE.allevel.ad.logo.app.action;

import javax.swing.Action;
import javax.swing.JFileChooser;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class OpenAction extends LogoAction {

	public OpenAction() {
		putValue(Action.NAME, Language.getStringNoTilde("file.open", "Open..."));
		putValue("textKey", "file.open");
	}

	public boolean doIt() {
		JFileChooser chooser = new JFileChooser();
		// Cancelling or closing the chooser returns without loading anything.
		if (chooser.showOpenDialog(Application.getInstance().getApplicationSurface().getWindow()) != JFileChooser.APPROVE_OPTION) return false;
		// A file with the diagram extension goes to a diagram view, any other file to the network
		// view.
		Application.getInstance().loadDocument(chooser.getSelectedFile(), true);
		// Returning false pushes no undo step and keeps the redo history.
		return false;
	}
}
