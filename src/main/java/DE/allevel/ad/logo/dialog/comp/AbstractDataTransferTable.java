/*
 * The table of the data a connection exchanges: a row each, local address, remote address and
 * length; an address cell reads "TYPE#number".
 */
package DE.allevel.ad.logo.dialog.comp;

import javax.swing.JTable;

@SuppressWarnings("serial")
public abstract class AbstractDataTransferTable extends JTable {
}
