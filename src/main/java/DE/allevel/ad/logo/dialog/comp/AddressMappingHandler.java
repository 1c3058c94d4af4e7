/*
 * Makes the rows of the local address value table for one address type: the address and its
 * mapping.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.model.WiringDiagram;

public abstract class AddressMappingHandler {

	protected final WiringDiagram fWiringDiagram;
	private final String fType;

	protected AddressMappingHandler(WiringDiagram wd, String type) {
		fWiringDiagram = wd;
		fType = type;
	}

	/** The variable memory bytes of the address. */
	protected abstract int[] getBytes(int address);

	/** A row {Address, AddressMapping} for each address of the type. */
	public Object[][] initAddressMapping() {
		int first = new ModbusDataTransferTable().getStartAddress(fType);
		Object[][] rows = new Object[ModbusDataTransferAddressHandler.LAST.get(fType) - first + 1][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { new Address(fType + (first + i)), new AddressMapping(fWiringDiagram.getBlockVMMappingInfo().getMappingInfo(), getBytes(first + i)) };
		}
		return rows;
	}
}
