/*
 * An error message shown to the user in a dialog.
 */
package DE.allevel.ad.logo.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class LogoError {

	private final Component fParent;
	private final String fText;
	private final int fMessageType;

	public LogoError(Component parent, String key, String defaultMessage, String[] args, int messageType, int option) {
		fParent = parent;
		// The text is built once, here, with {0}, {1}.. filled from args; later changes to args do
		// not reach the dialog.
		fText = Language.getString(key, defaultMessage, (Object[]) args);
		fMessageType = messageType;
	}

	/**
	 * With an empty array, any {n} in the default message stays as written.
	 */
	public LogoError(Component parent, String key, String defaultMessage, int messageType, int option) {
		this(parent, key, defaultMessage, new String[0], messageType, option);
	}

	public void display() {
		// The title is always "Error", whatever messageType is. The dialog is modal and returns
		// when it is closed.
		JOptionPane.showMessageDialog(fParent, fText, Language.getString("msg.title.error", "Error"), fMessageType);
	}
}
