/*
 * Ends forcing of one selected OutputIfcFigure's binary output in simulation. The figure and its
 * connector are looked up from the selection once and cached in fields, so later calls reuse them.
 * setOutput switches the connector to constant-value mode, adds a ForcingDecorator, registers this
 * object as SimulationEndListener and sets the value. doIt switches constant-value mode off,
 * removes the decorator and unregisters. simulationDeactivated also switches the mode off and
 * removes the decorator. The listener methods cast the editor's current tool to SimulationTool.
 */
package DE.allevel.ad.pdraw.action;

import CH.ifa.draw.figures.ForcingDecorator;

import DE.allevel.ad.logo.app.action.LogoToggleAction;
import DE.allevel.ad.logo.model.BinaryOutBlockConnector;
import DE.allevel.ad.logo.model.OutBlockConnector;
import DE.allevel.ad.pdraw.figures.OutputIfcFigure;
import DE.allevel.ad.pdraw.simulation.SimulationEndListener;
import DE.allevel.ad.pdraw.simulation.SimulationTool;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

import java.util.Iterator;
import java.util.Vector;

public class ForceBinaryOutputDisableAction extends LogoToggleAction 
implements SimulationEndListener
{

	/**
	 * Cached connector; once set, later calls reuse it even if the selection changes.
	 */
	private OutBlockConnector fOutConnector;
	private OutputIfcFigure fOutputIfcFigure;

	/**
	 * Constructor von ForceBinaryOutputDisableAction.
	 */
	public ForceBinaryOutputDisableAction()
	{
		putValue(NAME, "force.binaryOutputDisableAction");
		putValue("textKey", "force.binaryOutputDisableAction");
	}

	public boolean doIt()
	{
		// Null here means no single suitable OutputIfcFigure was found, and the action reports
		// failure.
		fOutConnector = getOutConnector();
		if (fOutConnector == null)
		{
			return false;
		}
		
		fOutConnector.setUseConstantValue(false);
		removeDecorator();
		removeAsSimulationEndListener();
		return true;
	}

	/**
	 *Gibt die selectierte und vom Type "OutputIfcFigure" zurück.
	 *Wenn das der Fall ist, dann wird der Type als lokale Variable asuf "OutputIfcFigure" 
	 *casted an fOutputIfcFigure zurückgegeben. Sonst wird null zurückgegben.
	 */
	private OutputIfcFigure getOutputIfcFigure()
	{
		// Only the first successful lookup reads the selection; afterwards the cached figure is
		// returned.
		if (fOutputIfcFigure == null)
		{
            // get the selected figures from LogoDrawingView
            Vector lSelectedFigures = getDrawingView().selection();
			
			// there has something to be selected otherwise exit the method with null result
			if (lSelectedFigures.isEmpty()
					|| lSelectedFigures.size() > 1
					|| !(lSelectedFigures.elementAt(0) instanceof OutputIfcFigure))
			{
				// Exactly one figure must be selected and it must be an OutputIfcFigure; two
				// selected figures, for example, give null and nothing is cached.
				return null;
			}

			fOutputIfcFigure = (OutputIfcFigure) lSelectedFigures.elementAt(0);
		}

		return fOutputIfcFigure;
	}

	protected BinaryOutBlockConnector getOutConnector()
	{
	    if(fOutConnector == null)
	    {
			OutputIfcFigure lOutputIfcFigure = getOutputIfcFigure();
			if (lOutputIfcFigure == null)
			{
				return null;
			}

			fOutConnector = lOutputIfcFigure.getBlockConnector();
			
			// only binary out connectors are supported
			if(fOutConnector.getSignalType() != 0)
			{
				// Any signal type other than 0 yields null, so the cast below is reached only for
				// type 0.
				fOutConnector = null;
				return null;
			}
		}
		return (BinaryOutBlockConnector) fOutConnector;

	}

	protected void addDecorator()
	{
		OutputIfcFigure lOutputIfcFigure = getOutputIfcFigure();
		if (lOutputIfcFigure == null)
		{
			return;
		}
		// add the decorator to the selected figure
		lOutputIfcFigure.setEndDecoration(new ForcingDecorator());
	}

	protected void removeDecorator()
	{
		OutputIfcFigure lOutputIfcFigure = getOutputIfcFigure();
		if (lOutputIfcFigure == null)
		{
			return;
		}

		// remove the decorator from the selected figure
		lOutputIfcFigure.setEndDecoration(null);
	}
	
	protected void addToSimulationEndListener()
	{
	    LogoDrawingView lLogoDrawingView = (LogoDrawingView) getDrawingView();
	    SimulationTool lSimulationTool
	    	= (SimulationTool) lLogoDrawingView.getEditor().tool();
	    lSimulationTool.addSimulationEndListener(this);
	}
	
	protected void removeAsSimulationEndListener()
	{
	    LogoDrawingView lLogoDrawingView = (LogoDrawingView) getDrawingView();
	    SimulationTool lSimulationTool
	    	= (SimulationTool) lLogoDrawingView.getEditor().tool();
	    
	    for (Iterator it = lSimulationTool.getSimulationEndListener().iterator();it.hasNext();)
		{
            SimulationEndListener lListener = (SimulationEndListener) it.next();
		    if(lListener instanceof ForceBinaryOutputDisableAction)
		    {
		        // Connectors are compared by identity, and only the first listener forcing the
		        // same connector is removed before the loop ends.
		        if(((ForceBinaryOutputDisableAction) lListener).getOutConnector() == getOutConnector())
		        {
		            it.remove();
		            return;
		        }
		    }
		}
	}

	/**
	 * If the simulation tool is deactivated the method is get called.
	 * The disable output will be set to false.
	 * 
	 * 
	 * {@inheritDoc}
	 */
    public void simulationDeactivated()
	{
		// Nothing was forced through this object yet, so there is nothing to reset.
		if(fOutConnector == null)
		{
			return;
		}
		fOutConnector.setUseConstantValue(false);
		removeDecorator();
	}

	protected boolean setOutput(boolean aNewValue)
	{
		if(getOutConnector() == null)
		{
			return false;
		}
		
		// Decorator and listener are added only on the switch into constant-value mode, so
		// repeated calls change just the value and do not register twice.
		if (!fOutConnector.isConstantValue())
		{
			fOutConnector.setUseConstantValue(true);
			addDecorator();
			addToSimulationEndListener();
		}

		((BinaryOutBlockConnector) fOutConnector).setConstantValue(aNewValue);

		return true;
	}
}
