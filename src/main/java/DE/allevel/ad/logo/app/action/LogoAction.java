/*
 * Base of the program's actions: prepareAction, then doIt, run by the owner's ActionManager.
 */
package DE.allevel.ad.logo.app.action;

import CH.ifa.draw.framework.DrawingView;
import DE.allevel.ad.logo.app.AbstractLogoDrawingEditor;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import DE.allevel.ad.logo.app.ActionOwner;

@SuppressWarnings({ "serial", "rawtypes" })
public abstract class LogoAction extends AbstractAction implements Cloneable {

	/** Tool classes and panel context ids in which the action is disabled. */
	protected Vector disabledContextVector = new Vector();

	private ActionOwner fOwner;
	private boolean fActivated = true;
	private Object fContext;

	public abstract boolean doIt();

	/** False when the action cannot run now. */
	public boolean prepareAction() {
		return true;
	}

	/** Whether running the action clears the undo history. */
	public boolean destroysUndo() {
		return false;
	}

	public boolean needsWaitCursor() {
		return false;
	}

	/** The drawing view of the owner, when the owner is a drawing editor. */
	public DrawingView getDrawingView() {
		return getOwner() instanceof AbstractLogoDrawingEditor ? ((AbstractLogoDrawingEditor) getOwner()).view() : null;
	}

	public ActionOwner getOwner() {
		return fOwner;
	}

	public void setOwner(ActionOwner owner) {
		fOwner = owner;
	}

	/** Enables the action when it is activated and the active context does not disable it. */
	public void setActivated(boolean activated) {
		fActivated = activated;
		setEnabled(fActivated && !disabledContextVector.contains(fContext));
	}

	/** The active context: a tool class or a panel id. */
	public void setContext(Object context) {
		fContext = context;
		setActivated(fActivated);
	}

	public void actionPerformed(ActionEvent e) {
		getOwner().getActionManager().invokeAction(this);
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
