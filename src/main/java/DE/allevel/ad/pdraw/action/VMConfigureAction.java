/*
 * Shows a SplittedDlg holding a VMConfigurePanel for a LogoDrawing and marks that drawing modified
 * when the dialog's control panel reports OK. The drawing comes from the LogoDevice passed
 * to the constructor. Without a device, it comes from the active top-level view of the
 * application's active MDI manager. Both constructors share init, which disables the action under
 * the simulation and online test tools and in the net view, info window and tool palette.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.comp.VMConfigurePanel;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.simulation.OnlineTestTool;
import DE.allevel.ad.pdraw.simulation.SimulationTool;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

import java.util.Vector;

/**
 * Öffnet den Dialog zur Konfiguration des Variablenspeichers.
 */
public class VMConfigureAction extends LogoAction {
	
	/**
	 * Stays null when the no-argument constructor is used, which makes doIt take the drawing from
	 * the active view.
	 */
	private LogoDevice logoDevice = null;

    public VMConfigureAction(LogoDevice device)
    {
    	logoDevice = device;
    	init();
    }

	/**
     * Constructor for VMConfigureAction.
     */
    public VMConfigureAction()
    {
    	init();
    }
    
    private void init(){
        // set the name of the action
        putValue(NAME, "Configure Variable Memory...");

        putValue("textKey", "extra.vm");

        // add all the tools that should disable this actions
        disabledContextVector = new Vector(2);
        disabledContextVector.add(SimulationTool.class);
        disabledContextVector.add(OnlineTestTool.class);
        
        // in diesen Tabs ist die Aktion deaktiviert:
		disabledContextVector.add("active_panel_controller_id_net_view");
		disabledContextVector.add("active_panel_controller_id_info_window");
		disabledContextVector.add("active_panel_controller_id_tool_palette");
    }
    
    public boolean doIt(){
    	//Es wird ein PDraw gebraucht
    	LogoDrawing drawingModel = null;
    	if(logoDevice!=null){
    		drawingModel = logoDevice.getDrawing();
    	}else{
        	// The active view's model is cast directly to LogoDrawing.
        	drawingModel = (LogoDrawing) Application.getInstance()
        		.getActiveMDIManager()
        		.getActiveTopLevelView()
        		.getModel();
    	}
		
		VMConfigurePanel panel = new VMConfigurePanel(drawingModel);
		SplittedDlg dialog = SplittedDlg.create(null, panel, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP);
		dialog.setVisible(true);
		// The result is read after setVisible returns; only OK sets the modified flag,
		// and any other result leaves it untouched.
		if(dialog.getControlPanel().getResult() == ControlPanel.OK){
			drawingModel.setModified(true);
		}
		return true;
    }
    
}
