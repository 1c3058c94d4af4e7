/*
 * A modal dialog split into the input panel above and the control buttons below. OK stores the
 * panel's fields once they pass its check; Cancel leaves the model as it was.
 */
package DE.allevel.ad.logo.app.comp;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.dialog.ControlPanel;

@SuppressWarnings("serial")
public class SplittedDlg extends JDialog {

	private final JPanel fInputPane = new JPanel(new GridBagLayout());
	private final JPanel fControlPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JSeparator fSeparator = new JSeparator();
	private final ControlPanel fControlPanel;
	private boolean fConsiderPreferredSize;

	private SplittedDlg(Window owner, DataInputPanel panel, int buttons) {
		super(owner, panel.getTitle(), ModalityType.APPLICATION_MODAL);
		fControlPanel = new ControlPanel(buttons, e -> {
			if (panel.checkFieldContents()) {
				panel.storeFieldContents();
				dispose();
			}
		}, e -> dispose());
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		fInputPane.add(panel, gbc);
		getContentPane().add(fInputPane, gbc);
		gbc.weighty = 0;
		getContentPane().add(fSeparator, gbc);
		fControlPane.add(fControlPanel);
		getContentPane().add(fControlPane, gbc);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		panel.loadFieldContents();
	}

	/** A dialog around the panel with the buttons of the flags, owned by the parent's window or the main window. */
	public static SplittedDlg create(Component parent, DataInputPanel panel, int buttons) {
		Window owner = parent == null ? Application.getInstance().getApplicationSurface().getWindow() : SwingUtilities.getWindowAncestor(parent);
		return new SplittedDlg(owner, panel, buttons);
	}

	public JComponent getInputPane() {
		return fInputPane;
	}

	public JPanel getControlPane() {
		return fControlPane;
	}

	public ControlPanel getControlPanel() {
		return fControlPanel;
	}

	public void setSeparatorVisible(boolean visible) {
		fSeparator.setVisible(visible);
	}

	/** Sizes the dialog by its panel's preferred size instead of a fixed size. */
	public void setConsiderPreferredSize(boolean considerPreferredSize) {
		fConsiderPreferredSize = considerPreferredSize;
	}

	/** Sizes and places the dialog, then shows it; returns when it was closed. */
	@SuppressWarnings("deprecation")
	public void show() {
		if (fConsiderPreferredSize) pack();
		else setSize(Math.max(480, getPreferredSize().width), Math.max(360, getPreferredSize().height));
		setLocationRelativeTo(getOwner());
		super.show();
	}
}
