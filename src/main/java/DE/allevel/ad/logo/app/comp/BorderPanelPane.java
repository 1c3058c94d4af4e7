/*
 * The split of a border panel into its main part and its resizable part.
 */
package DE.allevel.ad.logo.app.comp;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

@SuppressWarnings("serial")
public class BorderPanelPane extends JSplitPane {

	private final BorderPanel fBorderPanel;
	private boolean fMinimized;

	BorderPanelPane(BorderPanel borderPanel, JComponent mainPanel, JComponent resizablePanel) {
		super(VERTICAL_SPLIT, mainPanel, resizablePanel);
		fBorderPanel = borderPanel;
		setResizeWeight(0.75);
	}

	JComponent getMainPanel() {
		return (JComponent) getTopComponent();
	}

	JComponent getResizablePanel() {
		return (JComponent) getBottomComponent();
	}

	/** The main part if it is the view container of that id, else null. */
	public StandardViewContainerPanel getStandardViewContainer(String id) {
		if (getMainPanel() instanceof StandardViewContainerPanel && ((StandardViewContainerPanel) getMainPanel()).getId().equals(id)) {
			return (StandardViewContainerPanel) getMainPanel();
		}
		return null;
	}

	/** Where the network view goes. */
	public JComponent getNetViewPanel() {
		return ((StandardViewContainerPanel) getMainPanel()).getContentPanel();
	}

	public boolean isResizablePanelMinimized() {
		return fMinimized;
	}

	public void setResizablePanelMinimized(boolean minimized) {
		fMinimized = minimized;
		getResizablePanel().setVisible(!minimized);
		resetToPreferredSizes();
		fBorderPanel.fireChanged();
	}
}
