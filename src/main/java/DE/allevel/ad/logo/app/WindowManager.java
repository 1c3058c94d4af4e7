/*
 * Lays out the main window: the toolbar panels at the top and the named border panels below.
 */
package DE.allevel.ad.logo.app;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTree;

public class WindowManager {

	private final HashMap<String, JPanel> fToolbarPanels = new HashMap<String, JPanel>();
	private final JPanel fToolbarArea = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private JTree fActiveTree;

	public WindowManager(ApplicationSurface surface) {
		surface.getFrame().getContentPane().add(fToolbarArea, BorderLayout.NORTH);
	}

	/** The toolbar panel of that name, made on first use. */
	public JPanel getToolbarPanel(String name) {
		JPanel panel = fToolbarPanels.get(name);
		if (panel == null) {
			panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.setName(name);
			fToolbarPanels.put(name, panel);
			fToolbarArea.add(panel);
		}
		return panel;
	}

	/** The tree that was last selected, or null. */
	public JTree getActiveTree() {
		return fActiveTree;
	}

	public void setActiveTree(JTree tree) {
		fActiveTree = tree;
	}
}
