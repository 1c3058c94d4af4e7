/*
 * Chooses the type of a Modbus data transfer address; a subclass offers the types of its side.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;

@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public abstract class AbstractModbusAddressPanel extends JPanel {

	protected JComboBox addressTypeComboBox;
	protected JPanel addressPanel = new JPanel();

	public AbstractModbusAddressPanel() {
		super(new BorderLayout());
		addressTypeComboBox = initAddressTypeComboBox();
		addressPanel.add(addressTypeComboBox);
	}

	protected abstract JComboBox initAddressTypeComboBox();

	protected JComboBox initComboBox(String[] items) {
		return new JComboBox(items);
	}

	/** The action of the byte address's button; a side without byte addresses has none. */
	protected void setByteAddressButtonAction(AbstractAction action) {
	}

	protected void setByteAddress(String address) {
	}
}
