/*
 * Lays out the main window: the toolbar panels at the top, the tool tree panel ("Project.toolTreePanel":
 * project and instructions palettes) on the left, the information window ("Project.Infowindow":
 * network view over the message window) on the right.
 */
package DE.allevel.ad.logo.app;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

import DE.allevel.ad.logo.app.comp.BorderPanel;
import DE.allevel.ad.logo.app.comp.StandardTreePalettePanel;
import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;
import DE.allevel.ad.logo.util.Language;

public class WindowManager {

	private final HashMap<String, JPanel> fToolbarPanels = new HashMap<String, JPanel>();
	private final HashMap<String, BorderPanel> fBorderPanels = new HashMap<String, BorderPanel>();
	private final JPanel fToolbarArea = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private JTree fActiveTree;

	public WindowManager(ApplicationSurface surface) {
		surface.getFrame().getContentPane().add(fToolbarArea, BorderLayout.NORTH);
		BorderPanel toolTreePanel = addBorderPanel(new BorderPanel("Project.toolTreePanel",
				new StandardTreePalettePanel("active_panel_controller_id_project_palette", Language.getString("palette.project.title", "Project")),
				new StandardTreePalettePanel("active_panel_controller_id_tool_palette", Language.getString("palette.instructions.title", "Instructions"))));
		JTextArea messageArea = new JTextArea(6, 40);
		messageArea.setEditable(false);
		BorderPanel infoWindow = addBorderPanel(new BorderPanel("Project.Infowindow",
				new StandardViewContainerPanel("active_panel_controller_id_net_view", Language.getString("dialog.netview.title", "Network view"), new JPanel(new BorderLayout())),
				new JScrollPane(messageArea)));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, toolTreePanel, infoWindow);
		split.setDividerLocation(230);
		surface.getFrame().getContentPane().add(split, BorderLayout.CENTER);
	}

	private BorderPanel addBorderPanel(BorderPanel panel) {
		fBorderPanels.put(panel.getName(), panel);
		return panel;
	}

	/** The border panel of that name, or null. */
	public BorderPanel getBorderPanel(String name) {
		return fBorderPanels.get(name);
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
