/*
 * A binary block output, whose constant value is on or off. In simulation its value is the forced
 * one while forced, else an input's state or what the logic and output blocks make of their inputs.
 */
package DE.allevel.ad.logo.model;

import java.util.List;

@SuppressWarnings("serial")
public class BinaryOutBlockConnector extends OutBlockConnector {

	private boolean fConstantValue;
	/** The state of an input block, else the last computed value. */
	private boolean fValue;
	/** The outputs connected to the block's inputs while simulated, else null. */
	private transient List<BinaryOutBlockConnector> fInputs;
	private transient boolean fComputing;

	public BinaryOutBlockConnector(Block block) {
		super(block, 0);
	}

	public boolean getConstantValue() {
		return fConstantValue;
	}

	public void setConstantValue(boolean value) {
		fConstantValue = value;
	}

	/** Starts the simulation with these outputs at the block's inputs; null ends it. */
	public void setInputs(List<BinaryOutBlockConnector> inputs) {
		fInputs = inputs;
		fValue = false;
	}

	public List<BinaryOutBlockConnector> getInputs() {
		return fInputs;
	}

	/** Sets the state of an input block. */
	public void setValue(boolean value) {
		fValue = value;
	}

	public boolean getValue() {
		if (isConstantValue()) return fConstantValue;
		if (fInputs == null || fComputing) return fValue;
		fComputing = true;
		int on = 0;
		for (BinaryOutBlockConnector input : fInputs) on += input.getValue() ? 1 : 0;
		fComputing = false;
		switch (getBlock().getType()) {
		case "AND":
			return fValue = on == fInputs.size();
		case "NAND":
			return fValue = on < fInputs.size();
		case "OR":
		case "Q":
			return fValue = on > 0;
		case "NOR":
		case "NOT":
			return fValue = on == 0;
		case "XOR":
			return fValue = on % 2 == 1;
		default:
			return fValue;
		}
	}
}
