/*
 * The diagrams of the project that belong to no device: a folder of the project tree with the
 * entry that adds a diagram and a node per diagram file, which it renames and deletes.
 */
package DE.allevel.ad.net;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.UntitledFile;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.node.AddNewDiagramNodeInfo;
import DE.allevel.ad.net.node.SingleDiagramNodeInfo;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

public class DiagramTreeTool {

	private final JTree fTree;
	private final DefaultMutableTreeNode fDiagramsNode;

	DiagramTreeTool(JTree tree, DefaultMutableTreeNode diagramsNode) {
		fTree = tree;
		fDiagramsNode = diagramsNode;
		fDiagramsNode.add(new NetworkProjectTreeTool.InfoNode(new AddNewDiagramNodeInfo(Language.getString("palette.diagrams.addNew", "Add new diagram"))));
	}

	private DefaultTreeModel model() {
		return (DefaultTreeModel) fTree.getModel();
	}

	public void addDiagramNode(File file) {
		SingleDiagramNodeInfo info = new SingleDiagramNodeInfo(file, Util.getFileExtension(file.getName()));
		info.setRealUserObject(file);
		model().insertNodeInto(new NetworkProjectTreeTool.InfoNode(info), fDiagramsNode, fDiagramsNode.getChildCount());
		fTree.expandPath(new TreePath(fDiagramsNode.getPath()));
	}

	/** The node of the diagram file follows it to the file it was saved to. */
	public void diagramSaved(File former, File file) {
		for (int i = 0; i < fDiagramsNode.getChildCount(); i++) {
			BasicPaletteTreeNodeInfo info = NetworkProjectTreeTool.info(fDiagramsNode.getChildAt(i));
			if (info instanceof SingleDiagramNodeInfo && former.equals(info.getRealUserObject())) {
				info.setRealUserObject(file);
				((DefaultMutableTreeNode) fDiagramsNode.getChildAt(i)).setUserObject(file);
				model().nodeChanged(fDiagramsNode.getChildAt(i));
			}
		}
	}

	/** Takes the selected diagram node out of the project; the file stays on disk. */
	public void deleteDiagramNode() {
		TreePath path = fTree.getSelectionPath();
		if (path != null && NetworkProjectTreeTool.info(path.getLastPathComponent()) instanceof SingleDiagramNodeInfo) {
			model().removeNodeFromParent((DefaultMutableTreeNode) path.getLastPathComponent());
		}
	}

	/** Gives the diagram and its open view the new name, renaming its file when it is on disk. */
	public boolean handleRenameOnNode(DefaultMutableTreeNode treeNode, String newName) {
		SingleDiagramNodeInfo info = (SingleDiagramNodeInfo) NetworkProjectTreeTool.info(treeNode);
		File file = (File) info.getRealUserObject();
		String name = newName + info.getFileExtension();
		File renamed = file instanceof UntitledFile ? new UntitledFile(name) : new File(file.getParentFile(), name);
		if (!(file instanceof UntitledFile) && file.exists() && !file.renameTo(renamed)) return false;
		for (View view : Application.getInstance().getActiveMDIManager().getViews()) {
			if (view.getModel() instanceof LogoDrawing && file.equals(((LogoDrawing) view.getModel()).getFile())) ((LogoDrawing) view.getModel()).setFile(renamed);
		}
		info.setRealUserObject(renamed);
		treeNode.setUserObject(renamed);
		return true;
	}
}
