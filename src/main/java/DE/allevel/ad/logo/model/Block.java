/*
 * A block of a function-block diagram: its number, its type, its output, its parameter and how it
 * acts in simulation.
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Block implements Serializable {

	private final int fNumber;
	private final String fType;
	private final OutBlockConnector fOutput;
	private BlockParameter fParameter;
	private SimulationParameter fSimulationParameter;

	/** A block whose output has that signal type (0: binary). */
	public Block(int number, String type, int signalType) {
		fNumber = number;
		fType = type;
		fOutput = signalType == 0 ? new BinaryOutBlockConnector(this) : new OutBlockConnector(this, signalType);
	}

	public int getNumber() {
		return fNumber;
	}

	/** The block's name in the diagram, e.g. B003. */
	public String getNumberString() {
		return String.format("B%03d", fNumber);
	}

	public String getType() {
		return fType;
	}

	public OutBlockConnector getOutput() {
		return fOutput;
	}

	/** The parameter, or null when the block has none. */
	public BlockParameter getParameter() {
		return fParameter;
	}

	public void setParameter(BlockParameter parameter) {
		fParameter = parameter;
	}

	/** How the block acts in simulation, or null. */
	public SimulationParameter getSimulationParameter() {
		return fSimulationParameter;
	}

	public void setSimulationParameter(SimulationParameter simulationParameter) {
		fSimulationParameter = simulationParameter;
	}

	public String toString() {
		return getNumberString() + " " + fType;
	}
}
