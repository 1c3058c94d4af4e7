/*
 * Address-type chooser for the remote Modbus side, offering Coil, DI, HR and IR, with an integer
 * field limited to 1..65535 for the address. Once the base constructor returns, the combo box is
 * widened by 10 pixels, and the shared address panel fills the center.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.app.comp.IntegerJTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * 用于创建用于选择地址的tab页
 * 
 * 
 */
public class ModbusRemoteAddressPanel extends AbstractModbusAddressPanel {
	private static final long serialVersionUID = 1L;

	protected IntegerJTextField addressTextField = new IntegerJTextField();

	public ModbusRemoteAddressPanel() {
		super();
		addressTextField.setMin(1);
		addressTextField.setMax(65535);
		addressTextField.setHorizontalAlignment(JTextField.LEFT);
		
		Dimension size = addressTypeComboBox.getPreferredSize();
		addressTypeComboBox.setPreferredSize(new Dimension(size.width+10, size.height));
		
		add(addressPanel, BorderLayout.CENTER);
	}

	/**
	 * 初始化地址类型下拉框，并返回之
	 */
	protected JComboBox initAddressTypeComboBox() {
		String[] addressTypes = new String[] { "Coil", "DI", "HR", "IR" };
		JComboBox comboBox = initComboBox(addressTypes);
		comboBox.setPreferredSize(new Dimension(40, 15));
		return comboBox;
	}

}
