/*
 * Undoes the last undoable action of its owner.
 */
package DE.allevel.ad.logo.app.action;

import javax.swing.Action;

import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class UndoAction extends LogoAction {

	public UndoAction() {
		putValue(Action.NAME, Language.getStringNoTilde("edit.undo", "Undo"));
		putValue("textKey", "edit.undo");
	}

	public boolean doIt() {
		// Works on the owner's own history; with no step left it does nothing.
		getOwner().getActionManager().undo();
		// Returning false keeps the undo itself out of the history and leaves the redo stack
		// intact.
		return false;
	}
}
