/*
 * Switches the owning LogoComfort to a new CutConnectTool, labelled with the localized tool name,
 * then repaints the window manager's active tree if there is one.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.standard.CutConnectTool;

import java.awt.event.ActionEvent;

import javax.swing.JTree;

public class CutConnectToolAction extends ToolSelectionAction
{
	
	public CutConnectToolAction()
	{
	    putValue(NAME, "cut connect tool"); //$NON-NLS-1$
	    putValue("textKey", "pdraw.app.createTools.cutConnect"); //$NON-NLS-1$ //$NON-NLS-2$
	    putValue(SMALL_ICON, Global.getIcon("Reconnect.png")); //$NON-NLS-1$
	}
	
	/**
	 * Only delegates to the superclass handling.
	 */
	public void actionPerformed(ActionEvent e)
	{
	    super.actionPerformed(e);
	}
	
	public boolean doIt()
	{
	    ((LogoComfort) getOwner()).setTool(new CutConnectTool(), Language.getString("pdraw.app.createTools.cutConnect", "cut connect tool"), this);
	    // There may be no active tree, so the repaint is done only when one exists.
	    JTree lastSelectedTree = Application.getInstance().getWindowManager().getActiveTree();
		if (null!=lastSelectedTree)
			lastSelectedTree.repaint();

	    return true;
	}

}
