/*
 * A panel of the main window's border: a main part and a resizable part that can be minimized
 * (the tool tree panel: project palette over instructions palette; the information window: the
 * network view over the message window).
 */
package DE.allevel.ad.logo.app.comp;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class BorderPanel extends JPanel {

	private final BorderPanelPane fPane;
	private final Vector<BorderPanelListener> fListeners = new Vector<BorderPanelListener>();

	public BorderPanel(String name, JComponent mainPanel, JComponent resizablePanel) {
		super(new BorderLayout());
		setName(name);
		fPane = new BorderPanelPane(this, mainPanel, resizablePanel);
		add(fPane, BorderLayout.CENTER);
	}

	public BorderPanelPane getBorderPanelPane() {
		return fPane;
	}

	public StandardTreePalettePanel getToolTreePalette() {
		return (StandardTreePalettePanel) fPane.getMainPanel();
	}

	public StandardTreePalettePanel getInstructionsPalette() {
		return (StandardTreePalettePanel) fPane.getResizablePanel();
	}

	/** The text area of the message window. */
	public JTextArea getMessageArea() {
		return (JTextArea) ((JScrollPane) fPane.getResizablePanel()).getViewport().getView();
	}

	public void addBorderPanelListener(BorderPanelListener listener) {
		fListeners.add(listener);
	}

	/** Whether the resizable part is open. */
	public boolean isOpened() {
		return !fPane.isResizablePanelMinimized();
	}

	public void setOpened(boolean opened) {
		fPane.setResizablePanelMinimized(!opened);
	}

	void fireChanged() {
		for (BorderPanelListener listener : fListeners) listener.borderPanelChanged(this);
	}
}
