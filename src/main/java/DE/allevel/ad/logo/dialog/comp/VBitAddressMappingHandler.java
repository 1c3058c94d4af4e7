/*
 * The rows of the variable memory bytes, whose bits the type V addresses.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.model.WiringDiagram;

public class VBitAddressMappingHandler extends AddressMappingHandler {

	public VBitAddressMappingHandler(WiringDiagram wd) {
		super(wd, "V");
	}

	protected int[] getBytes(int address) {
		return new int[] { address };
	}
}
