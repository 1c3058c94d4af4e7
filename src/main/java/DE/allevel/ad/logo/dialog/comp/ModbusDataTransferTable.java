/*
 * The data transfer table of a Modbus connection.
 */
package DE.allevel.ad.logo.dialog.comp;

@SuppressWarnings("serial")
public class ModbusDataTransferTable extends AbstractDataTransferTable {

	/** The first address of the local type: the variable memory counts from 0, the others from 1. */
	public int getStartAddress(String addressType) {
		return "V".equals(addressType) || "VW".equals(addressType) ? 0 : 1;
	}
}
