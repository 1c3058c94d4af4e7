/*
 * Address-type chooser for the local side of a Modbus transfer, offering V, VW, M, Q, I, AI, AQ
 * and AM through the base panel's combo helper. The constructor creates addressTextField before
 * anything can reach it, and the two setters forward the byte-address text and its button action
 * to that field.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * 用于创建用于选择地址的tab页
 *
 */
public class ModbusLocalAddressPanel extends AbstractModbusAddressPanel {
	protected AddressTextField addressTextField=null;
	public ModbusLocalAddressPanel() {
		super();
		addressTextField=new AddressTextField();
		// The shared address panel from the base class is placed on the east edge.
		add(addressPanel, BorderLayout.EAST);
	}
	/**
	 * 初始化地址类型下拉框，并返回之
	 */
	protected JComboBox initAddressTypeComboBox() {
		String[] addressTypes=new String[]{"V","VW","M","Q","I","AI","AQ","AM"};
		JComboBox comboBox = initComboBox(addressTypes);
		comboBox.setPreferredSize(new Dimension(40, 15));
		comboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				String selectedItem=(String)e.getItem();
				if("V".equals(selectedItem)){
					
				}
			}
		});
		return comboBox;
	}

	
	protected void setByteAddressButtonAction(AbstractAction action) {
		this.addressTextField.setButtonAction(action);
	}
	protected void setByteAddress(String address){
		this.addressTextField.setText(address);
	}
	
}
