/*
 * A palette of the tool tree panel: a titled panel showing a tree in a scroll pane.
 */
package DE.allevel.ad.logo.app.comp;

import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class StandardTreePalettePanel extends StandardViewContainerPanel {

	public StandardTreePalettePanel(String id, String title) {
		super(id, title, new JScrollPane());
	}

	public JScrollPane getTreePanel() {
		return (JScrollPane) getContentPanel();
	}
}
