/*
 * Opens a new, untitled function-block diagram and adds it to the project's diagrams.
 */
package DE.allevel.ad.logo.app.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.pdraw.app.FupEditorInfo;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

@SuppressWarnings("serial")
public class NewAction extends LogoAction {

	/**
	 * Shared by every NewAction and only counted up, so the second new diagram of a run is named
	 * Untitled2 plus the extension.
	 */
	private static int fUntitledCount;

	public NewAction() {
		putValue(Action.NAME, Language.getStringNoTilde("file.new", "New"));
		putValue("textKey", "file.new");
	}

	public boolean doIt() {
		FupEditorInfo editorInfo = new FupEditorInfo();
		// The view is made without showing it, so its file is set before addView opens its window.
		LogoDrawingView view = (LogoDrawingView) Application.getInstance().createView(editorInfo.getEditorClassName(), false);
		view.drawing().setFile(new UntitledFile(Language.getString("file.untitled", "Untitled") + (++fUntitledCount) + editorInfo.getFileExtension()));
		Application.getInstance().getActiveMDIManager().addView(view);
		NetworkProject.getInstance().getDiagramTreeTool().addDiagramNode(view.drawing().getFile());
		// Returning false makes the ActionManager push no undo step and keep the redo history.
		return false;
	}
}
