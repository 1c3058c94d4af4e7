/*
 * The data transfer table of a connection with its rows: it loads the connection's transfers,
 * checks that each filled row has legal addresses and a length, and stores the filled rows.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;

@SuppressWarnings("serial")
public abstract class AbstractDataTransferTablePanel extends JPanel {

	protected final AbstractDataTransferTable fTable;
	protected final DefaultTableModel fModel;

	public AbstractDataTransferTablePanel(AbstractDataTransferTable table, int rowCount) {
		super(new BorderLayout());
		fTable = table;
		fModel = new DefaultTableModel(new Object[] { Language.getString("ethernet.dataTransfer.local", "Local address"),
				Language.getString("ethernet.dataTransfer.remote", "Remote address"), Language.getString("ethernet.dataTransfer.length", "Length") }, rowCount);
		fTable.setModel(fModel);
		JScrollPane scroll = new JScrollPane(fTable);
		scroll.setPreferredSize(new Dimension(360, 120));
		add(scroll, BorderLayout.CENTER);
	}

	/** Whether the address is one the connection may use on the local or the remote side. */
	protected abstract boolean isLegal(String address, boolean local);

	public void clearFieldContents() {
		for (int row = 0; row < fModel.getRowCount(); row++) {
			for (int column = 0; column < 3; column++) fModel.setValueAt("", row, column);
		}
	}

	public void loadFieldContents(EthernetConnection connection) {
		for (int row = 0; row < Math.min(fModel.getRowCount(), connection.getDataTransfers().size()); row++) {
			for (int column = 0; column < 3; column++) fModel.setValueAt(connection.getDataTransfers().get(row)[column], row, column);
		}
	}

	public void checkTheFirstRowOfTable() {
		if (fModel.getRowCount() > 0) fTable.setRowSelectionInterval(0, 0);
	}

	protected String cell(int row, int column) {
		Object value = fModel.getValueAt(row, column);
		return value == null ? "" : value.toString().trim();
	}

	/** A row is empty or has legal local and remote addresses and a length from 1. */
	public boolean checkFieldContents() {
		if (fTable.isEditing()) fTable.getCellEditor().stopCellEditing();
		for (int row = 0; row < fModel.getRowCount(); row++) {
			if ((cell(row, 0) + cell(row, 1) + cell(row, 2)).isEmpty()) continue;
			if (!isLegal(cell(row, 0), true) || !isLegal(cell(row, 1), false) || !cell(row, 2).matches("0*[1-9]\\d{0,2}")) {
				new LogoError(this, "ethernet.dataTransfer.illegal", "Row {0} of the data transfers holds an illegal address or length.", new String[] { String.valueOf(row + 1) }, JOptionPane.WARNING_MESSAGE, 0).display();
				return false;
			}
		}
		return true;
	}

	public void storeFieldContents(EthernetConnection connection) {
		connection.getDataTransfers().clear();
		for (int row = 0; row < fModel.getRowCount(); row++) {
			if (!cell(row, 0).isEmpty()) connection.getDataTransfers().add(new String[] { cell(row, 0), cell(row, 1), cell(row, 2) });
		}
	}
}
