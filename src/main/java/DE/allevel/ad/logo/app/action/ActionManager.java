/*
 * Runs actions and keeps clones of the undoable ones for undo and redo. An action invoked while
 * another runs belongs to that action's step: one undo takes the whole step back.
 */
package DE.allevel.ad.logo.app.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActionManager {

	private final ActionFactory fActionFactory;
	/** Each step: the action first, then the undoable actions that it invoked. */
	private final Stack<List<UndoableAction>> fUndo = new Stack<List<UndoableAction>>();
	private final Stack<List<UndoableAction>> fRedo = new Stack<List<UndoableAction>>();
	/** The step of the action running now; null when none runs. */
	private List<UndoableAction> fStep;

	public ActionManager(ActionFactory actionFactory) {
		fActionFactory = actionFactory;
	}

	public ActionFactory getActionFactory() {
		return fActionFactory;
	}

	/** prepareAction, then doIt; true when the action ran. */
	public boolean invokeAction(LogoAction action) {
		List<UndoableAction> outer = fStep;
		List<UndoableAction> step = fStep = new ArrayList<UndoableAction>();
		boolean done;
		try {
			done = action.prepareAction() && action.doIt();
		} finally {
			fStep = outer;
		}
		if (done && action.destroysUndo()) {
			fUndo.clear();
			fRedo.clear();
			return true;
		}
		if (done && action instanceof UndoableAction) step.add(0, ((UndoableAction) action).clone());
		if (outer != null) {
			outer.addAll(step);
		} else if (!step.isEmpty()) {
			fUndo.push(step);
			fRedo.clear();
		}
		return done;
	}

	public boolean canUndo() {
		return !fUndo.isEmpty();
	}

	public void undo() {
		if (fUndo.isEmpty()) return;
		List<UndoableAction> step = fUndo.pop();
		for (int i = step.size() - 1; i >= 0; i--) step.get(i).undoIt();
		fRedo.push(step);
	}

	/** Runs the step's action again; the actions that it invokes make up the step anew. */
	public void redo() {
		if (fRedo.isEmpty()) return;
		UndoableAction action = fRedo.pop().get(0);
		fStep = new ArrayList<UndoableAction>();
		fStep.add(action);
		try {
			if (action.prepareRedo() && action.doIt()) fUndo.push(fStep);
		} finally {
			fStep = null;
		}
	}
}
