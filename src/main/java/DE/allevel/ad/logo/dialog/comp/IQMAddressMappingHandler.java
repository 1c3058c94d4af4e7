/*
 * The rows of inputs, outputs and flags (I, Q, M, AI, AQ, AM), which lie outside the variable
 * memory, so no parameter maps onto them.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.model.WiringDiagram;

public class IQMAddressMappingHandler extends AddressMappingHandler {

	public IQMAddressMappingHandler(WiringDiagram wd, String addressType) {
		super(wd, addressType);
	}

	protected int[] getBytes(int address) {
		return new int[0];
	}
}
