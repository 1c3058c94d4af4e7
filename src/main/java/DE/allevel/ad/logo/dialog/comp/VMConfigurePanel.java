/*
 * Shows and edits the variable memory mapping of a diagram: for each mapped block parameter item
 * its address and length in bytes.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

/**
 * Row i of the table always stands for fInfos.get(i), so loadFieldContents must fill the table
 * before checkFieldContents and storeFieldContents run, and the vector must not change between
 * loading and storing.
 */
@SuppressWarnings("serial")
public class VMConfigurePanel extends DataInputPanel {

	/**
	 * This is the vector the diagram's BlockVMMappingInfo holds, not a copy, so storeFieldContents
	 * changes the diagram's mapping directly.
	 */
	private final Vector<Param2VMInfo> fInfos;
	private final DefaultTableModel fModel;
	private final JTable fTable;

	public VMConfigurePanel(LogoDrawing drawing) {
		setLayout(new BorderLayout());
		fInfos = drawing.getWiringDiagram().getBlockVMMappingInfo().getMappingInfo();
		fModel = new DefaultTableModel(new Object[] { Language.getString("dialog.vm.block", "Block"), Language.getString("dialog.vm.parameter", "Parameter"),
				Language.getString("dialog.vm.address", "Address"), Language.getString("dialog.vm.length", "Length") }, 0) {
			// Only the address and length columns (2 and 3) can be edited; the block and parameter
			// columns stay read-only.
			public boolean isCellEditable(int row, int column) {
				return column >= 2;
			}
		};
		fTable = new JTable(fModel);
		add(new JScrollPane(fTable), BorderLayout.CENTER);
	}

	public String getTitle() {
		return Language.getString("extra.vm", "Configure Variable Memory");
	}

	public void loadFieldContents() {
		// The table is emptied first, so loading again does not repeat rows.
		fModel.setRowCount(0);
		for (Param2VMInfo info : fInfos) {
			// The parameter column holds the item itself and shows its name through toString;
			// address and length go in as strings, which the check and store steps parse.
			fModel.addRow(new Object[] { info.paramItem.getParameter().getBlock().getNumberString(), info.paramItem, String.valueOf(info.address), String.valueOf(info.length) });
		}
	}

	/** Addresses must be numbers from 0 and lengths from 1. */
	public boolean checkFieldContents() {
		// An edit still open in a cell is committed first, so the value being typed is the one
		// that is checked.
		if (fTable.isEditing()) fTable.getCellEditor().stopCellEditing();
		for (int row = 0; row < fModel.getRowCount(); row++) {
			// An address is 1 to 5 digits, 0 to 99999. A length may have leading zeros but must
			// have a non-zero digit: "007" passes and "0" or "00" fail. Both values therefore fit
			// in an int.
			if (!String.valueOf(fModel.getValueAt(row, 2)).trim().matches("\\d{1,5}") || !String.valueOf(fModel.getValueAt(row, 3)).trim().matches("0*[1-9]\\d{0,4}")) {
				new LogoError(this, "msg.vm.invalid", "Please enter an address from 0 and a length from 1 for {0}.", new String[] { String.valueOf(fModel.getValueAt(row, 0)) }, JOptionPane.ERROR_MESSAGE, 0).display();
				return false;
			}
		}
		return true;
	}

	public void storeFieldContents() {
		for (int row = 0; row < fModel.getRowCount(); row++) {
			// parseInt cannot fail here once checkFieldContents has passed, because both steps
			// trim the same way.
			fInfos.get(row).address = Integer.parseInt(String.valueOf(fModel.getValueAt(row, 2)).trim());
			fInfos.get(row).length = Integer.parseInt(String.valueOf(fModel.getValueAt(row, 3)).trim());
		}
	}
}
