/*
 * Palette action that deletes a node through the diagram tree tool of the NetworkProject
 * singleton.
 */
package DE.allevel.ad.net.action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.net.NetworkProject;

import javax.swing.Action;

public class DeleteSingleDiagramAction extends LogoAction
{
	public DeleteSingleDiagramAction()
	{
		putValue( Action.NAME, "DeleteSingleDiagram" );
		putValue( "textKey", "palette.diagrams.delete" );
		putValue( Action.SMALL_ICON, Global.getIcon("Delete.png"));
	}
	
	@Override
	public boolean doIt()
	{
		NetworkProject.getInstance().getDiagramTreeTool().deleteDiagramNode();	
		// Always true; whether a node was actually removed is left to deleteDiagramNode.
		return true;
	}

}
