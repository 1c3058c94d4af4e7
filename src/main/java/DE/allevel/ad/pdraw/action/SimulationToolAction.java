/*
 * Starts the simulation of the diagram with the simulation tool, or ends it when it runs.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.simulation.SimulationTool;

/**
 * A tool selection action whose tool is a SimulationTool over the owner's drawing.
 */
@SuppressWarnings("serial")
public class SimulationToolAction extends ToolSelectionAction {

	public SimulationToolAction() {
		putValue(NAME, Language.getStringNoTilde("pdraw.app.createTools.simulation", "Simulation"));
		putValue("textKey", "pdraw.app.createTools.simulation");
	}

	public boolean doIt() {
		LogoComfort comfort = (LogoComfort) getOwner();
		// Toggles the tool: while a simulation runs, a null tool makes setTool fall back to the
		// selection tool and clear this action's selected state.
		if (comfort.tool() instanceof SimulationTool) {
			comfort.setTool(null, Language.getString("pdraw.app.createTools.selection", "selection tool"), null);
		} else {
			// Each start builds a new SimulationTool, and passing this action makes it show as
			// selected.
			comfort.setTool(new SimulationTool(comfort.drawing()), Language.getString("pdraw.app.createTools.simulation", "Simulation"), this);
		}
		return true;
	}
}
