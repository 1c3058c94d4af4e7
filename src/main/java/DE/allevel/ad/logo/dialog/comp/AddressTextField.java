/*
 * A byte address with a button beside it.
 */
package DE.allevel.ad.logo.dialog.comp;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class AddressTextField extends JPanel {

	private final JTextField fField = new JTextField(6);
	private final JButton fButton = new JButton("...");

	public AddressTextField() {
		add(fField);
		add(fButton);
	}

	/**
	 * JButton.setAction also takes the action's name as the button's text, so the "..." set above
	 * gives way to the action's own name.
	 */
	public void setButtonAction(AbstractAction action) {
		fButton.setAction(action);
	}

	public void setText(String text) {
		fField.setText(text);
	}
}
