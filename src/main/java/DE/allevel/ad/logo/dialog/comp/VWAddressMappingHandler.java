/*
 * The rows of the variable memory words: each covers its byte and the next.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.model.WiringDiagram;

public class VWAddressMappingHandler extends AddressMappingHandler {

	public VWAddressMappingHandler(WiringDiagram wd) {
		super(wd, "VW");
	}

	protected int[] getBytes(int address) {
		return new int[] { address, address + 1 };
	}
}
