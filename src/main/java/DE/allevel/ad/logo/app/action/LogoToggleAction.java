/*
 * An action that switches something on or off; doIt applies the other state through setOutput.
 */
package DE.allevel.ad.logo.app.action;

import javax.swing.Action;

@SuppressWarnings("serial")
public abstract class LogoToggleAction extends LogoAction {

	/** Applies the state; true on success. */
	protected abstract boolean setOutput(boolean newValue);

	public boolean doIt() {
		boolean newValue = !Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
		if (!setOutput(newValue)) return false;
		putValue(Action.SELECTED_KEY, newValue);
		return true;
	}
}
