/*
 * An undoable action made of child actions: doIt runs them in order, undoIt in reverse.
 */
package DE.allevel.ad.logo.app.action;

import java.util.Vector;

@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class CompositeUndoableAction extends UndoableAction {

	protected Vector children = new Vector();

	/** The figures of the selection that the action works on; all of them here. */
	public Vector prepareSelection(Vector originalSelection) {
		return originalSelection;
	}

	public boolean doIt() {
		for (Object child : children) {
			if (!((UndoableAction) child).doIt()) return false;
		}
		return true;
	}

	public void undoIt() {
		for (int i = children.size() - 1; i >= 0; i--) {
			((UndoableAction) children.get(i)).undoIt();
		}
	}

	public CompositeUndoableAction clone() {
		CompositeUndoableAction copy = (CompositeUndoableAction) super.clone();
		copy.children = new Vector(children);
		return copy;
	}
}
