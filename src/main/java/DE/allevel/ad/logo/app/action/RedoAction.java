/*
 * Runs the last undone action of its owner again.
 */
package DE.allevel.ad.logo.app.action;

import javax.swing.Action;

import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class RedoAction extends LogoAction {

	public RedoAction() {
		putValue(Action.NAME, Language.getStringNoTilde("edit.redo", "Redo"));
		putValue("textKey", "edit.redo");
	}

	public boolean doIt() {
		getOwner().getActionManager().redo();
		return false;
	}
}
