/*
 * Tree node for one Ethernet device in the network project. It shows and renames the device by its
 * name and picks its icon from the device type. It also keeps a link to the diagram node whose
 * drawing must learn about renames. That link must be set through setNetDiagramNodeInfo before
 * renameNode is used. setRealUserObject keeps fDevice in step with the base class user object.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.net.DeviceNameUtil;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.NonLogoDevice;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Handler of the Device node.
 */
public class DeviceNodeInfo extends BasicPaletteTreeNodeInfo {
    
    /**
     * The device shown by the node.
     */
    private EthernetDevice fDevice;

    /**
     * Diagram node used by renameNode to reach the drawing; it is null until setNetDiagramNodeInfo
     * is called.
     */
    private NetDiagramNodeInfo netDiagramNodeInfo;
    
    public DeviceNodeInfo(EthernetDevice device)
    {
        super(device);
        fDevice = device;
    }
    
    /**
     * change max length of edit name
     */
    @Override
    public int getMaxEditLength()
    {
        // Caps the edited device name at 40 characters.
        return 40;
    }
    
    /**
     * Returns the name of the device.
     */
    @Override
    public String getText()                   
    {
        return fDevice.getName();
    }
    
    @Override
    public Object getRealUserObject()
    {
        return fDevice;
    }
    
    @Override
    public void handleDoubleClicked(DefaultMutableTreeNode treeNode)
    {
        if (fDevice instanceof NonLogoDevice) {
        }
    }

    @Override
    public boolean isEditable()
    {
        return true;
    }

    /**
     * rename Node name.
     */
    @Override
    public boolean renameNode(DefaultMutableTreeNode treeNode, String newValue)
    {
        // check and rename. if failed, false is returned
        int returnCode = DeviceNameUtil.checkDeviceName(newValue);
        // A positive code from checkDeviceName marks a rejected name, so the error is shown and
        // the device keeps its old name. A zero or negative code goes on to the rename.
        if (returnCode > DeviceNameUtil.NAME_OK) {
            DeviceNameUtil.showErrorMsg(returnCode);
            return false;
        }

        fDevice.setName(newValue);
        // A device with a linked diagram node gets the new name in that drawing's tip text.
        if (this.getNetDiagramNodeInfo() != null) {
            this.getNetDiagramNodeInfo().getDrawingView().drawing().updateTip(newValue);
        }
        return true;
    }

    /**
     * get the Device node icon  
     */
    @Override
    public ImageIcon getRenderIcon() 
    {
        // The icon file name is built from the device type, so each type needs a matching
        // "Tree...Icon.png" image.
        return Global.getIcon("Tree"+fDevice.getType()+"Icon.png");
    }

    /**
     * get the tooltip text of the node
     */
    @Override
    public String getTooltipText() 
    {
        return getText();
    }

    
    @Override
    public void setRealUserObject(Object realUserObject)
    {
        super.setRealUserObject(realUserObject);
        // Objects of other types are stored by the base class but leave fDevice unchanged.
        if (realUserObject instanceof EthernetDevice) {
            fDevice = (EthernetDevice) realUserObject;
        } 
    }

    /**
     * @return the netDiagramNodeInfo
     */
    public NetDiagramNodeInfo getNetDiagramNodeInfo()
    {
        return netDiagramNodeInfo;
    }

    /**
     * @param netDiagramNodeInfo the netDiagramNodeInfo to set
     */
    public void setNetDiagramNodeInfo(NetDiagramNodeInfo netDiagramNodeInfo)
    {
        this.netDiagramNodeInfo = netDiagramNodeInfo;
    }   
}
