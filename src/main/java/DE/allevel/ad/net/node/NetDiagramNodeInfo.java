/*
 * Tree node for the diagram that belongs to a LOGO device in the network project, or for a diagram
 * known only by file name. The device is found lazily: setRealUserObject and getText resolve it
 * from a drawing view or drawing through NetworkProject. Once it is found, the node's real user
 * object becomes the device's drawing. Double-clicking selects the parent device's figure and
 * opens its diagram view, and renaming gives the drawing a new file.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.DeviceFigure;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.model.device.EthernetDevice;
import DE.allevel.ad.net.model.device.Logo8Update1Device;
import DE.allevel.ad.net.model.device.LogoDevice;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class NetDiagramNodeInfo extends BasicPaletteTreeNodeInfo {

    /**
     * The device which contain the diagram node.
     */
    private LogoDevice device;

    public NetDiagramNodeInfo(LogoDevice device)
    {
        super(device);
        this.device = device;
    }

    public NetDiagramNodeInfo(String fileName)
    {
        super(fileName);
        // The file name is stored as the real user object too, so getRealUserObject returns it
        // while no device is known.
        super.setRealUserObject(fileName);
    }

    /**
     * Returns the diagram file name shown for the node.
     */
    @Override
    public String getText()
    {
        // The device is looked up from the drawing and cached in the field, so later calls skip
        // the lookup. The cast assumes the project returns a LogoDevice for the drawing.
        if (device == null) {
            Object obj = getRealUserObject();
            if (obj instanceof LogoDrawing) {
                LogoDrawing drawing = (LogoDrawing) obj;
                device = (LogoDevice) NetworkProject.getInstance().getEthernetDevice(drawing);
            }
        }
        if (device == null) {
            return super.getText();
        }
        String fileName = device.getDrawing().getFile().getName();
        
        // strip only the last extension, keeping the first dot
        if (device.getClass() == Logo8Update1Device.class && this.countCharInString(fileName, '.') > 1) {
           // Example: "a.b.lsc" has two dots, so the first is masked to give "a*b.lsc". The
           // extension is then stripped and the dot restored, so the node shows "a.b".
           fileName = fileName.replaceFirst("\\.", "\\*");
           fileName = Util.stripFileExtension(fileName);
           fileName = fileName.replaceFirst("\\*", "\\.");
           return fileName;
       }

       // a single dot is kept as part of the name
       if (device.getClass() == Logo8Update1Device.class && this.countCharInString(fileName, '.') == 1) {
          return fileName;
      }

        return Util.stripFileExtension(fileName);
    }

    /**
     * Gets the number of specific CHAR in STRING
     * @param text the string
     * @param c char you want to count
     * @return the num of char
     */
    private int countCharInString(String text, char c)
    {
        // A null string counts as zero occurrences.
        int count = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == c) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public Object getRealUserObject()
    {
        // Once a device is known, the node stands for its drawing rather than for the object
        // passed to the constructor.
        if (device != null)
            return device.getDrawing();

        return super.getRealUserObject();
    }

    /**
     * open the FBD diagram view.
     */
    @Override
    public void handleDoubleClicked(DefaultMutableTreeNode treeNode)
    {
        // The parent tree node's user object must be the EthernetDevice, which is how this
        // diagram's figure is found in the network drawing.
        DeviceFigure figure = NetworkProject.getInstance()
            .getNetworkDrawingEditor().drawing().getDeviceFigure((EthernetDevice) ((DefaultMutableTreeNode) treeNode
            .getParent()).getUserObject());
        figure.setSelected(DeviceFigure.DeviceState.SELECTED_STATE);
        figure.openDeviceDiagramView();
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
        if (!Util.isFileNameValid(newValue)) {
            new LogoError(null, "msg.rename.invalidFileName", "The file name is invalid.", JOptionPane.WARNING_MESSAGE,
                0).display();
            return false;
        }

        // The drawing gets a new UntitledFile carrying the new name; a node without a device
        // refuses the rename.
        if (device == null) {
            return false;
        }
        device.getDrawing().setFile(new UntitledFile(newValue + ".lsc"));
        return true;
    }

    /**
     * get the DIAG node icon  
     */
    @Override
    public ImageIcon getRenderIcon() 
    {
        return Global.getIcon("FBDDiagram.png");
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
        if (realUserObject instanceof LogoDevice) {
            this.device = (LogoDevice) realUserObject;
        } else if (realUserObject instanceof LogoDrawingView) {
            LogoDrawingView drawingView = (LogoDrawingView) realUserObject;
            // A drawing view is mapped back to its device through the network project. Any other
            // type leaves the device as it was.
            device = (LogoDevice) NetworkProject.getInstance().getEthernetDevice(drawingView);
        }

    }

    /**
     * Get the drawing view of the diagram.
     */
    public LogoDrawingView getDrawingView()
    {
        // Needs a resolved device; DeviceNodeInfo.renameNode reaches the drawing through this.
        return device.getDrawingView();
    }

}
