/*
 * A titled panel of the main window that holds a view and its action toolbar. Of all such panels
 * the one last clicked is the selected (active) panel controller.
 */
package DE.allevel.ad.logo.app.comp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

@SuppressWarnings("serial")
public class StandardViewContainerPanel extends JPanel {

	private static StandardViewContainerPanel sSelected;

	private final String fId;
	private final TitlePanel fTitlePanel;
	private final JPanel fHeader = new JPanel(new BorderLayout());
	private JToolBar fActionToolBar;
	private final JComponent fContentPanel;

	public StandardViewContainerPanel(String id, String title, JComponent contentPanel) {
		super(new BorderLayout());
		fId = id;
		fTitlePanel = new TitlePanel(title);
		fContentPanel = contentPanel;
		fHeader.add(fTitlePanel, BorderLayout.NORTH);
		add(fHeader, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	public String getId() {
		return fId;
	}

	public TitlePanel getTitlePanel() {
		return fTitlePanel;
	}

	public JComponent getContentPanel() {
		return fContentPanel;
	}

	/** Puts the toolbar under the title, replacing the one there. */
	public void setActionToolBar(JToolBar toolBar) {
		if (fActionToolBar != null) fHeader.remove(fActionToolBar);
		fActionToolBar = toolBar;
		fHeader.add(toolBar, BorderLayout.CENTER);
		fHeader.revalidate();
	}

	public boolean isSelected() {
		return sSelected == this;
	}

	/** Makes this panel the selected one and shows it in the title colours. */
	public void setSelected() {
		StandardViewContainerPanel old = sSelected;
		sSelected = this;
		if (old != null) old.fTitlePanel.setBackground(Color.LIGHT_GRAY);
		fTitlePanel.setBackground(new Color(0x9db9d8));
	}

	/** The title bar; its title area takes indicators such as the online icon. */
	public static class TitlePanel extends JPanel {

		private final JPanel fTitleAreaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

		TitlePanel(String title) {
			super(new BorderLayout());
			setBackground(Color.LIGHT_GRAY);
			setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
			add(new JLabel(title), BorderLayout.WEST);
			fTitleAreaPanel.setOpaque(false);
			add(fTitleAreaPanel, BorderLayout.CENTER);
		}

		public JPanel getTitleAreaPanel() {
			return fTitleAreaPanel;
		}
	}
}
