/*
 * Forces the selected binary output in simulation to the other value: on when it is not forced.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.model.BinaryOutBlockConnector;

@SuppressWarnings("serial")
public class ForceBinaryOutputAction extends ForceBinaryOutputDisableAction {

	public ForceBinaryOutputAction() {
		putValue(NAME, "force.binaryOutputAction");
		putValue("textKey", "force.binaryOutputAction");
	}

	public boolean doIt() {
		BinaryOutBlockConnector connector = getOutConnector();
		return connector != null && setOutput(!(connector.isConstantValue() && connector.getConstantValue()));
	}
}
