/*
 * Palette tree node that starts a new diagram. A double-click looks up the application's NewAction
 * by its class name and runs it through the application's action manager. The node draws the
 * shared add-new icon.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.NewAction;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class AddNewDiagramNodeInfo extends BasicPaletteTreeNodeInfo {

    public AddNewDiagramNodeInfo(Object userObject) {
        super(userObject);
    }

    @Override
    public void handleDoubleClicked(DefaultMutableTreeNode treeNode) {

        // The cast holds only if the factory maps this key to a NewAction instance.
        NewAction action = (NewAction) Application.getInstance()
            .getActionFactory().getAction("DE.allevel.ad.logo.app.action.NewAction");
                
        Application.getInstance().getActionManager().invokeAction(action);
    }

    @Override
    public ImageIcon getRenderIcon() {
        return Global.getIcon("Addnew.png");
    }

}
