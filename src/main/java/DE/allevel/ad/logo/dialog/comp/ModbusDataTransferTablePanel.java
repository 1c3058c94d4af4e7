/*
 * The data transfer table of a Modbus connection. Below it, the local and remote address panels
 * show the types of the selected row's addresses, and choosing another type changes that row. The
 * button beside the local address shows the variable memory around it.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.net.model.device.LogoDevice;

@SuppressWarnings({ "serial", "rawtypes" })
public class ModbusDataTransferTablePanel extends AbstractDataTransferTablePanel {

	private final ModbusDataTransferAddressHandler fHandler;
	private final ModbusLocalAddressPanel fLocalPanel = new ModbusLocalAddressPanel();
	private final ModbusRemoteAddressPanel fRemotePanel = new ModbusRemoteAddressPanel();

	public ModbusDataTransferTablePanel(ModbusDataTransferTable table, int rowCount, ModbusDataTransferAddressHandler handler, WiringDiagram wd, LogoDevice device) {
		super(table, rowCount);
		fHandler = handler;
		JPanel addressPanels = new JPanel();
		addressPanels.add(fLocalPanel);
		addressPanels.add(fRemotePanel);
		add(addressPanels, BorderLayout.SOUTH);
		table.getSelectionModel().addListSelectionListener(e -> showTypes());
		fModel.addTableModelListener(e -> showTypes());
		fLocalPanel.addressTypeComboBox.addActionListener(e -> setType(0, fLocalPanel.addressTypeComboBox));
		fRemotePanel.addressTypeComboBox.addActionListener(e -> setType(1, fRemotePanel.addressTypeComboBox));
		addressPanels.add(fLocalPanel.addressTextField);
		fLocalPanel.setByteAddressButtonAction(new AbstractAction("...") {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row < 0 || !fHandler.isLegal(cell(row, 0), true)) return;
				int length = cell(row, 2).matches("\\d{1,3}") ? Integer.parseInt(cell(row, 2)) : 1;
				new ModbusLocalAddressValueTableWindow(table, device, wd, Integer.parseInt(cell(row, 0).split("#")[1]), length, row, 0).setVisible(true);
			}
		});
	}

	/** Shows the types of the selected row's addresses. */
	private void showTypes() {
		int row = fTable.getSelectedRow();
		if (row < 0) return;
		fLocalPanel.setByteAddress(cell(row, 0));
		if (!cell(row, 0).isEmpty()) fLocalPanel.addressTypeComboBox.setSelectedItem(cell(row, 0).split("#")[0]);
		if (!cell(row, 1).isEmpty()) fRemotePanel.addressTypeComboBox.setSelectedItem(cell(row, 1).split("#")[0]);
	}

	/** Gives the selected row's address in the column the chosen type, keeping its number. */
	private void setType(int column, JComboBox types) {
		int row = fTable.getSelectedRow();
		String type = (String) types.getSelectedItem();
		if (row < 0 || cell(row, column).startsWith(type + "#")) return;
		String number = cell(row, column).contains("#") ? cell(row, column).split("#")[1] : String.valueOf(((ModbusDataTransferTable) fTable).getStartAddress(type));
		fModel.setValueAt(type + "#" + number, row, column);
	}

	protected boolean isLegal(String address, boolean local) {
		return fHandler.isLegal(address, local);
	}
}
