/*
 * Root node of the network project tree, holding the project name as its user object. It is
 * editable up to 255 characters. A valid rename goes to the network model, which renames the
 * project, and the name is also set in its drawing properties. The tooltip shows the project file,
 * with the stored name as a fallback.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.NetworkModel;
import DE.allevel.ad.net.NetworkProject;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root handler in network project
 */
public class NetworkProjectNodeInfo extends BasicPaletteTreeNodeInfo {

    public NetworkProjectNodeInfo(String obj) {
        super(obj);
    }

    @Override
    public ImageIcon getRenderIcon() {
        return Global.getIcon("Project.png");
    }

    @Override
	public boolean isEditable() {
		return true;
	}

	/**
     * change max length of edit name
     */
    @Override
    public int getMaxEditLength()
    {
        return 255;
    }

	
	@Override
	public boolean renameNode(DefaultMutableTreeNode treeNode, String newValue) {
        if (!Util.isFileNameValid(newValue)) {
            new LogoError(null, "msg.rename.invalidFileName",
                "The file name is invalid.",
                JOptionPane.WARNING_MESSAGE, 0).display();
            return false;
        }
        NetworkModel networkModel = NetworkProject.getInstance()
				.getNetworkDrawingEditor().drawing().getNetworkModel();
		networkModel.renameProject(newValue);
		// The node's stored name is replaced too, so the tooltip fallback below matches the
		// renamed project.
		this.fUserObject = newValue;
        networkModel.getDrawingProperties().setProjectname(newValue);
		return true;
	}
	
	   @Override
	    public String getTooltipText() {
	       try{
	           NetworkModel networkModel = NetworkProject.getInstance()
	                   .getNetworkDrawingEditor().drawing().getNetworkModel();
	               File file = networkModel.getProjectFile();
	               // An existing project file shows its full path, one not on disk only its name.
	               if (file.exists()) {
	                   return file.getAbsolutePath();
	               } else {
	                   return file.getName();
	               }
	       } catch (Throwable t) {
	           return fUserObject.toString();
	       }
	           
	    }
}
