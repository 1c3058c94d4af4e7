/*
 * A binary block output, whose constant value is on or off.
 */
package DE.allevel.ad.logo.model;

@SuppressWarnings("serial")
public class BinaryOutBlockConnector extends OutBlockConnector {

	private boolean fConstantValue;

	public BinaryOutBlockConnector(Block block) {
		super(block, 0);
	}

	public boolean getConstantValue() {
		return fConstantValue;
	}

	public void setConstantValue(boolean value) {
		fConstantValue = value;
	}
}
