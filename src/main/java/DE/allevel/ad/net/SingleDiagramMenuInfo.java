/*
 * The popup menu of a single diagram node ("Single diagram menu"), with the actions of the editor
 * that handles single diagrams.
 */
package DE.allevel.ad.net;

import javax.swing.JPopupMenu;

import DE.allevel.ad.logo.app.Editor;
import DE.allevel.ad.logo.app.comp.LogoJPopupMenu;
import DE.allevel.ad.logo.dialog.BasicPaletteTreeNodeInfo;

public class SingleDiagramMenuInfo {

	private final Editor fEditor;

	public SingleDiagramMenuInfo(Editor editor) {
		fEditor = editor;
	}

	public JPopupMenu getPopupMenu(BasicPaletteTreeNodeInfo nodeInfo) {
		return new LogoJPopupMenu("Single diagram menu", fEditor.getActionFactory().getAction("DE.allevel.ad.net.action.DeleteSingleDiagramAction"));
	}
}
