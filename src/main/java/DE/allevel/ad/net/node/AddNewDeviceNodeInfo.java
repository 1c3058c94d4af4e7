/*
 * Palette tree node that offers adding a new device to the network. It shows the add-new icon and
 * mirrors the enabled state of the network editor's add-new-device action. On double-click it
 * looks that action up again and runs it through the action manager of the action's owner.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.net.NetworkProject;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class AddNewDeviceNodeInfo extends BasicPaletteTreeNodeInfo {

    public AddNewDeviceNodeInfo(Object userObject)
    {
        super(userObject);
    }

    @Override
    public ImageIcon getRenderIcon()
    {
        return Global.getIcon("Addnew.png");
    }

    // the node is enabled only when the add new device action is enabled,
    // otherwise it is disabled.
    @Override
    public boolean isEnabled()
    {
        // the network editor may not be available yet
        try {
            ActionFactory factory = NetworkProject.getInstance()
                .getNetworkDrawingEditor().getActionFactory();
            LogoAction action = factory.getAction("DE.allevel.ad.net.action.AddNewDeviceAction");

            return action.isEnabled();
        } catch (Exception e) {
            // Any failure along the way falls back to the base class state. This covers an editor
            // that is not there yet or a null returned from the lookup chain.
            return super.isEnabled();
        }            
    }
    
    @Override
    public void handleDoubleClicked(DefaultMutableTreeNode treeNode)
    {
        ActionFactory factory = NetworkProject.getInstance()
            .getNetworkDrawingEditor().getActionFactory();
        LogoAction action = factory.getAction("DE.allevel.ad.net.action.AddNewDeviceAction");

        // Unlike isEnabled, nothing is caught here, so the network editor and the action must
        // exist when the node is double-clicked.
        action.getOwner().getActionManager().invokeAction(action);
    }

  
}
