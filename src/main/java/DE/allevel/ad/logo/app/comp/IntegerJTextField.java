/*
 * A text field for a whole number from its minimum to its maximum; it keeps the focus until it
 * holds one.
 */
package DE.allevel.ad.logo.app.comp;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class IntegerJTextField extends JTextField {

	private int fMin = Integer.MIN_VALUE;
	private int fMax = Integer.MAX_VALUE;

	public IntegerJTextField() {
		super(6);
		setInputVerifier(new InputVerifier() {
			public boolean verify(JComponent input) {
				try {
					int value = Integer.parseInt(getText().trim());
					return value >= fMin && value <= fMax;
				} catch (NumberFormatException e) {
					return false;
				}
			}
		});
	}

	public void setMin(int min) {
		fMin = min;
	}

	public void setMax(int max) {
		fMax = max;
	}
}
