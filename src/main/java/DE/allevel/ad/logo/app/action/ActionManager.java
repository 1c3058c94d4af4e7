/*
 * Runs actions and keeps clones of the undoable ones for undo and redo.
 */
package DE.allevel.ad.logo.app.action;

import java.util.Stack;

public class ActionManager {

	private final ActionFactory fActionFactory;
	private final Stack<UndoableAction> fUndo = new Stack<UndoableAction>();
	private final Stack<UndoableAction> fRedo = new Stack<UndoableAction>();

	public ActionManager(ActionFactory actionFactory) {
		fActionFactory = actionFactory;
	}

	public ActionFactory getActionFactory() {
		return fActionFactory;
	}

	/** prepareAction, then doIt; true when the action ran. */
	public boolean invokeAction(LogoAction action) {
		if (!action.prepareAction() || !action.doIt()) return false;
		if (action.destroysUndo()) {
			fUndo.clear();
			fRedo.clear();
		} else if (action instanceof UndoableAction) {
			fUndo.push(((UndoableAction) action).clone());
			fRedo.clear();
		}
		return true;
	}

	public boolean canUndo() {
		return !fUndo.isEmpty();
	}

	public void undo() {
		if (fUndo.isEmpty()) return;
		UndoableAction action = fUndo.pop();
		action.undoIt();
		fRedo.push(action);
	}

	public void redo() {
		if (fRedo.isEmpty()) return;
		UndoableAction action = fRedo.pop();
		if (action.prepareRedo() && action.doIt()) fUndo.push(action);
	}
}
