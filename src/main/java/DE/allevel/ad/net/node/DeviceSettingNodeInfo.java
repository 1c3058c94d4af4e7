/*
 * Palette tree node that opens the device property editor. A double-click fetches the
 * edit-device-properties action from the factory of the network menu manager's action owner. It
 * then runs that action through the application's action manager, not the owner's. The node shows
 * the settings icon.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.net.NetworkProject;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class DeviceSettingNodeInfo extends BasicPaletteTreeNodeInfo {

    public DeviceSettingNodeInfo(Object userObject)
    {
        super(userObject);
    }

    @Override
    public ImageIcon getRenderIcon()
    {
        return Global.getIcon("LogoSetting.png");
    }


   @Override
   public void handleDoubleClicked(DefaultMutableTreeNode treeNode)
   {
       // Nothing is caught here, so the network menu manager and its action owner must exist when
       // the node is double-clicked.
       ActionFactory factory = NetworkProject.getInstance().getNetMenuManager().getActionOwner().getActionFactory();
       LogoAction action = factory.getAction("DE.allevel.ad.net.action.EditDevicePropertiesAction");

       Application.getInstance().getActionManager().invokeAction(action);
   }
}
