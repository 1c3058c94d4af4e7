/*
 * Deletes the current selection as one undoable step. prepareAction reduces the selected figures
 * to their distinct top-level constraints and makes one DeleteFigureAction child per constraint.
 * doIt clears every view's selection and runs the children through the superclass. It then
 * rechecks message line parameter references, hidden parameter boxes and block availability.
 * undoIt reverses the children, restores the variable memory mapping info for them, and refreshes
 * connections and block availability. prepareAction has to run before doIt, since it fills the
 * children.
 */
package DE.allevel.ad.pdraw.action;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import DE.allevel.ad.logo.app.action.CompositeUndoableAction;
import DE.allevel.ad.logo.model.BlockVMMappingInfo;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.figures.constraints.FigureConstraint;
import DE.allevel.ad.pdraw.simulation.OnlineTestTool;
import DE.allevel.ad.pdraw.simulation.SimulationTool;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;
import DE.allevel.ad.pdraw.standard.ParameterBoxManager;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DeleteFiguresAction extends CompositeUndoableAction
{

	protected Point moveAmount;
	/**
	 * The view's selection as returned by prepareSelection at prepare time; getConstraintsToDelete
	 * works on this vector.
	 */
	protected Vector selectedFigures;
	
	public DeleteFiguresAction()
	{
        putValue(NAME, "Löschen");
        putValue("textKey", "edit.delete");
        putValue(SMALL_ICON, Global.getIcon("Delete.png"));
        putValue(SHORT_DESCRIPTION, Language.getStringNoTilde("edit.delete", "delete"));
        disabledContextVector = new Vector(2);
        disabledContextVector.add(SimulationTool.class);
        disabledContextVector.add(OnlineTestTool.class);
	}
	
    public boolean doIt()
    {
    	LogoComfort owner = (LogoComfort) getOwner(); 
    	
    	//Markierungen von Netzwerken
    	List views=owner.getViews();
    	Iterator viewsIter=views.iterator();
    	while(viewsIter.hasNext())
    	{
    		LogoDrawingView lView=(LogoDrawingView)viewsIter.next();
    		// Every view of the owner is cleared, not only the active one, before any child runs.
    		lView.clearSelection();
    	}
    	
        // If the superclass reports failure, the follow-up checks are skipped and false is
        // returned.
        if(!super.doIt())
            return false;
        
		LogoDrawing aLogoDrawing = owner.drawing();
		WiringDiagram wiringDiagram = aLogoDrawing.getWiringDiagram();
		// These checks run only after the figures are gone, so they see the drawing without the
		// deleted blocks.
		wiringDiagram.verifyMessageLineParameterReferences();
		
	    ParameterBoxManager.getInstance().checkBlocksInHideState();
	    ((LogoComfort) getOwner()).checkBlockAvailability();
        return true;
    }
	
    /**
     * Für jeden Top-Level-Constraint der Auswahl wird eine DeleteFigureAction erstellt. Da die Figuren
     * Kinder haben können, werden Constraints verwendet. So ist es also möglich, mit einer 
     * Auswahl mehrere Sachen zu löschen.
     */
    public boolean prepareAction()
    {
        // Children are emptied first, so preparing twice does not add the same deletions twice.
        children.removeAllElements();
        DrawingView view = ((LogoComfort) getOwner()).view();
        LogoDrawing aDrawing = (LogoDrawing) view.drawing();

        selectedFigures = prepareSelection(view.selection());
        
        List constraintsToDelete = getConstraintsToDelete( selectedFigures, aDrawing);
        
        DeleteFigureAction deleteFigureAction;
        for (Iterator iter = constraintsToDelete.iterator(); iter.hasNext();)
        {
            deleteFigureAction = new DeleteFigureAction();
            deleteFigureAction.setOwner(getOwner());
            deleteFigureAction.setConstraint((FigureConstraint) iter.next());
            children.add(deleteFigureAction);
        }
        return true;
    }
    
    /**
     * Liefert die Top-Level-Constraints der ausgewählten Figuren, jeden nur einmal.
     * Wenn in einer Selection ein Hauptblock steht, so werden Nebenblöcke mitgelöscht, 
     * wenn vorhanden.
     */
    public List getConstraintsToDelete(Vector selectedFigures, Drawing drawing){
    	
    	// The capacity of 30 is only an initial size; the list grows as needed.
    	List<FigureConstraint> topLevelConstraints = new ArrayList<FigureConstraint>(30);
    	
        Iterator iter = selectedFigures.iterator();
        FigureConstraint fc;
        Figure selectedFigure;

        while (iter.hasNext()) //Top-Level Constraints besorgen
        {
        	selectedFigure = (Figure) iter.next();
        	// A selected child figure and its selected parent resolve to the same top-level
        	// constraint. contains then keeps it out of the list a second time, so those two
        	// figures yield a single DeleteFigureAction.
        	fc = selectedFigure.getConstraint().getTopLevelConstraint(); //ganz nach oben navigieren
            if (!topLevelConstraints.contains(fc))
            	topLevelConstraints.add(fc);
        }
        
        return topLevelConstraints;
    }


    public void undoIt()
    {
        super.undoIt();
		BlockVMMappingInfo mappingInfo = 
			((LogoComfort) getOwner()).drawing().getWiringDiagram().getBlockVMMappingInfo(); 
		// Receives the child actions after super.undoIt has reverted them, so mapping info is
		// restored for the deleted constraints.
		mappingInfo.undoDeleteVmInfos(children);
		
		((LogoComfort) getOwner()).drawing().updateConnections();
	    ((LogoComfort) getOwner()).checkBlockAvailability();
    }

}
