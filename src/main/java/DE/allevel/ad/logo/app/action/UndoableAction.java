/*
 * An action that can be undone; the ActionManager keeps a clone of it after doIt.
 */
package DE.allevel.ad.logo.app.action;

@SuppressWarnings("serial")
public abstract class UndoableAction extends LogoAction {

	public abstract void undoIt();

	/** Called before doIt runs again as a redo; false cancels the redo. */
	public boolean prepareRedo() {
		return true;
	}

	public UndoableAction clone() {
		return (UndoableAction) super.clone();
	}
}
