/*
 * A window that shows, for the local address of a data transfer table's cell, the addresses of its
 * type beside what is mapped onto them, with the cell's range marked and in view.
 */
package DE.allevel.ad.logo.dialog.comp;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.model.device.LogoDevice;

/**
 * Base of a dialog that lists the local addresses of one type in addressValueTable and scrolls to
 * the address of a cell in parentTable; a subclass fills the table through initAddressTable and
 * getAddressTableData.
 */
@SuppressWarnings("serial")
public abstract class AbstractLocalAddressValueTableWindow extends JDialog {

	protected AbstractDataTransferTable parentTable;
	protected LogoDevice currentDevice;
	protected WiringDiagram currentWiringDiagram;
	protected int addressValue;
	protected int addressLength;
	protected int addressRow;
	protected int addressColumn;
	protected JTable addressValueTable = new JTable();
	protected int mappingColumnWidth = 400;

	public AbstractLocalAddressValueTableWindow(AbstractDataTransferTable parentTable, LogoDevice device, WiringDiagram currentWiringDiagram, int currentAddress, int currentLength,
			int addressRow, int addressColumn) {
		super(SwingUtilities.getWindowAncestor(parentTable), Language.getString("ethernet.addressValueTable.title", "Local addresses"));
		this.parentTable = parentTable;
		this.currentDevice = device;
		this.currentWiringDiagram = currentWiringDiagram;
		// The address number and length come from the caller; addressRow and addressColumn locate
		// the source cell in parentTable.
		this.addressValue = currentAddress;
		this.addressLength = currentLength;
		this.addressRow = addressRow;
		this.addressColumn = addressColumn;
		// initAddressTable runs inside this constructor, before a subclass's own field
		// initializers, so it may use only these fields and its parameters.
		initAddressTable(new String[] { Language.getString("ethernet.addressValueTable.address", "Address"), Language.getString("ethernet.addressValueTable.mapping", "Parameters") });
		add(new JScrollPane(addressValueTable));
		setSize(520, 400);
		// The cell holds "TYPE#number", so the text before the first '#' is the type, e.g. "VW"
		// for "VW#10".
		String type = String.valueOf(parentTable.getValueAt(addressRow, addressColumn)).split("#")[0];
		// The table must already have its rows. Its row index is the number minus the type's first
		// address, e.g. VW#10 gives row 10 (start 0) and M#5 gives row 4 (start 1). parentTable
		// must be a ModbusDataTransferTable here, or the cast fails.
		addressValueTable.scrollRectToVisible(addressValueTable.getCellRect(addressValue - ((ModbusDataTransferTable) parentTable).getStartAddress(type), 0, true));
	}

	protected abstract void initAddressTable(String[] columnNames);

	protected abstract Object[][] getAddressTableData();
}
