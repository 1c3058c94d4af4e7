/*
 * Shows the parameters of all blocks of the diagram in one dialog; OK stores the changed ones.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.ParameteringAllBlocksPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.simulation.OnlineTestTool;
import DE.allevel.ad.pdraw.simulation.SimulationTool;

/**
 * "unchecked" covers adding to the inherited disabledContextVector.
 */
@SuppressWarnings({ "serial", "unchecked" })
public class ParameteringAllBlocksAction extends LogoAction {

	public ParameteringAllBlocksAction() {
		putValue(NAME, Language.getStringNoTilde("dialog.parameteringAllBlocks.title", "Parametering all blocks"));
		putValue("textKey", "dialog.parameteringAllBlocks.title");
		// Registers the simulation and online test tool classes in the inherited
		// disabledContextVector.
		disabledContextVector.add(SimulationTool.class);
		disabledContextVector.add(OnlineTestTool.class);
	}

	public boolean doIt() {
		// The owner must be a LogoComfort, whose view the panel reads. The action returns true
		// whichever button closes the dialog.
		SplittedDlg.create(null, new ParameteringAllBlocksPanel(((LogoComfort) getOwner()).view()), ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP).setVisible(true);
		return true;
	}
}
