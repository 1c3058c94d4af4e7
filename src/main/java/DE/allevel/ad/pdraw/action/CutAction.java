/*
 * Cuts the current selection as one undoable step made of a copy followed by a delete.
 * prepareAction builds the two children: a CopyAction and a clone of the factory's
 * DeleteFiguresAction. doIt records the blocks of the selected BlockFigures and runs the children
 * through the superclass. Around that run, the wiring diagram has the previous cut's blocks
 * released and the new ones reserved. undoIt reverses the children and releases the recorded
 * blocks. prepareAction must run before doIt, because it fills the children.
 */
package DE.allevel.ad.pdraw.action;

import CH.ifa.draw.framework.Figure;

import DE.allevel.ad.logo.app.action.CompositeUndoableAction;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.simulation.OnlineTestTool;
import DE.allevel.ad.pdraw.simulation.SimulationTool;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

import java.util.Enumeration;
import java.util.Vector;

public class CutAction
	extends CompositeUndoableAction
{

    /**
     * Blocks of the BlockFigures selected at the last doIt. It starts empty, so the first release
     * call receives an empty array.
     */
    public Block[] lastCutBlocks = new Block[0];

    public CutAction()
    {
        putValue(NAME, "Ausschneiden");
        putValue("textKey", "edit.cut");
        putValue(SMALL_ICON, Global.getIcon("Cut.png"));
        putValue(SHORT_DESCRIPTION, Language.getStringNoTilde("edit.cut", "cut"));

        disabledContextVector = new Vector(2);
        disabledContextVector.add(SimulationTool.class);
        disabledContextVector.add(OnlineTestTool.class);
        disabledContextVector.add("active_panel_controller_id_info_window");

    }
    
    public boolean doIt()
    {
        LogoComfort owner = (LogoComfort) getOwner();
        LogoDrawing aDrawing = owner.drawing();
        WiringDiagram wiringDiagram = aDrawing.getWiringDiagram();
        // Blocks reserved by the previous cut are released first, so after doIt only the current
        // cut's blocks stay reserved.
        try
        {
            //will throw exception if something does not work
            wiringDiagram.releaseBlock(lastCutBlocks);
        }
        catch (Exception e)
        {
        	//should never happen
        }
        
    	// Collected from the selection that the delete child was prepared with, so a redone cut
    	// reserves the blocks that it cuts again.
    	fillLastCutBlocks();

        if (!super.doIt())
        {
            return false;
        }
        // Reserved only after the children have run, so the cut blocks stay reserved until undo.
        wiringDiagram.reserveBlock(lastCutBlocks);
        owner.checkBlockAvailability();
        return true;
    }

    public void fillLastCutBlocks()
    {
        Vector allBlocks = new Vector();
        BlockFigure blockFigure;
        Enumeration selectedFigures = ((DeleteFiguresAction) children.get(1)).selectedFigures.elements();
        Figure aFigure = null;
        while (selectedFigures.hasMoreElements())
        {
            aFigure = (Figure) selectedFigures.nextElement();
            if (aFigure instanceof BlockFigure)
            {
                blockFigure = (BlockFigure) aFigure;
                allBlocks.add(blockFigure.getBlock());
            }
        }
        // Sized from the collected blocks; for example, five selected figures of which three are
        // BlockFigures give an array of length 3, and an empty selection gives length 0.
        lastCutBlocks = new Block[allBlocks.size()];
        allBlocks.copyInto(lastCutBlocks);
    }

    public boolean prepareAction()
    {

        // A new children vector on each prepare keeps earlier cuts out. The copy child comes
        // first, so the figures are copied before the delete child removes them.
        children = new Vector();
        CopyAction copyAction = new CopyAction();
        copyAction.setOwner(getOwner());
        copyAction.prepareAction();
        //use a clone of the action from comfort!
        DeleteFiguresAction deleteAction = (DeleteFiguresAction)
            getOwner().getActionFactory().getAction("DeleteFiguresAction").clone();
        // The cloned delete action is prepared against the same owner, so it works on the same
        // selection as the copy.
        deleteAction.setOwner(getOwner());
        deleteAction.prepareAction();
        children.add(copyAction);
        children.add(deleteAction);

        return true;
    }

    public void undoIt()
    {
        LogoDrawing aDrawing = ((LogoComfort) getOwner()).drawing();
        
        WiringDiagram wiringDiagram = aDrawing.getWiringDiagram();
        super.undoIt();
        // Runs after the children are undone, freeing the blocks that doIt reserved.
        wiringDiagram.releaseBlock(lastCutBlocks);
        ((LogoComfort) getOwner()).checkBlockAvailability();
    }

}
