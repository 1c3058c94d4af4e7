/*
 * Tree node for a standalone diagram file, with the extension kept separately to choose its icon.
 * The file comes in through setRealUserObject, which also rereads the extension from the name
 * unless the file is an UntitledFile. An untitled file keeps the extension given to the
 * constructor or setFileExtension. Untitled files are red and show only their name, missing files
 * are light gray and do not open, and existing ones show their full path. Double-click loads the
 * file, while renames are checked and then handed to the project's diagram tree tool.
 */
package DE.allevel.ad.net.node;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.SingleDiagramMenuInfo;

import java.awt.Color;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

@SuppressWarnings("serial")
public class SingleDiagramNodeInfo extends BasicPaletteTreeNodeInfo {

    /**
     * Includes the leading dot, since the icon checks compare it with values such as ".lsc".
     */
    private String fFileExtension;

    /**
     * Assigned only in setRealUserObject; getText, the colour, tooltip and double-click code all
     * dereference it.
     */
    private File fFile;
    
    public SingleDiagramNodeInfo(File file, String extension)
    {
        super(file);
        fFileExtension = extension;
    }

    @Override
    public void setRealUserObject(Object realUserObject)
    {
        super.setRealUserObject(realUserObject);
        fFile = (File) realUserObject;
        // An untitled file keeps the extension it already had; otherwise the extension is taken
        // from the new file's name.
        if (!isUntitledFile())  {
            fFileExtension = Util.getFileExtension(fFile.getName());
        }
    }

    public void setFileExtension(String extension)
    {
        fFileExtension = extension;
    }

    @Override
    public String getText()
    {
        return Util.stripFileExtension(fFile.getName());
    }

    @Override
    public Color getForeground()
    {
        // The untitled check comes first, so an untitled file is red whether or not it exists. A
        // titled file missing on disk is light gray.
        if (isUntitledFile()) {
            return Color.RED;
        } else if (fFile.exists() == false) {
            return Color.LIGHT_GRAY;
        }
        return super.getForeground();
    }
    
    @Override
    public String getTooltipText()
    {
        if (isUntitledFile()) {
            return fFile.getName();
        } else {
            return fFile.exists() ? fFile.getAbsolutePath()
                    : "File not exists";
        }        
    }

    @Override
    public ImageIcon getRenderIcon()
    {
        if (".lsc".equals(fFileExtension)) {
            return Global.getIcon("FBDDiagram.png");
        } else if (".lld".equals(fFileExtension)) {
            return Global.getIcon("LadderDiagram.gif");
        } else if (".lma".equals(fFileExtension)) {
            return Global.getIcon("UDFFile.png");
        }
        // Any other extension, including null, falls back to the base icon.
        return super.getRenderIcon();
    }

    @Override
    public void handleDoubleClicked(DefaultMutableTreeNode treeNode)
    {
       // A titled file that is missing on disk is ignored, while untitled files skip the existence
       // check and are always passed to loadDocument.
       if (!isUntitledFile() && fFile.exists() == false) {
            return;
        }
        Application.getInstance().loadDocument(fFile, false);
    }

    @Override
    public boolean renameNode(DefaultMutableTreeNode treeNode, String newValue)
    {
        if (!Util.isFileNameValid(newValue)) {
            new LogoError(null, "msg.rename.invalidFileName",
                "The file name is invalid.",
                JOptionPane.WARNING_MESSAGE, 0).display();
            return false;
        }
        // The diagram tree tool's result decides whether the tree accepts the new name.
        return NetworkProject.getInstance().getDiagramTreeTool()
            .handleRenameOnNode(treeNode, newValue);
    }

    private boolean isUntitledFile()
    {
        return fFile instanceof UntitledFile;
    }

    @Override
    public boolean isEditable()
    {
        return true;
    }

    /**
     * Get the popup menu "Single diagram menu".
     */
    @Override
    public JPopupMenu getPopupMenu()
    {
        // A new menu info is built on every call, tied to the application's current default
        // editor.
        SingleDiagramMenuInfo menuInfo = new SingleDiagramMenuInfo(Application
            .getInstance().getDefaultEditor());
        return menuInfo.getPopupMenu(this);
    }

    public String getFileExtension()
    {
        return fFileExtension;
    }


}
