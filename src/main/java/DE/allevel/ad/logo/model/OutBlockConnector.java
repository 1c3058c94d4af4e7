/*
 * The output of a block: its signal type (0: binary) and, in simulation, whether a constant
 * (forced) value replaces it.
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OutBlockConnector implements Serializable {

	private final Block fBlock;
	private final int fSignalType;
	private boolean fUseConstantValue;

	public OutBlockConnector(Block block, int signalType) {
		fBlock = block;
		fSignalType = signalType;
	}

	public Block getBlock() {
		return fBlock;
	}

	public int getSignalType() {
		return fSignalType;
	}

	public boolean isConstantValue() {
		return fUseConstantValue;
	}

	public void setUseConstantValue(boolean use) {
		fUseConstantValue = use;
	}
}
