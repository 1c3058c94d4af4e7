/*
 * A toolbar of rollover buttons that can show the actions' names beside their icons.
 */
package DE.allevel.ad.logo.app.comp;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

@SuppressWarnings("serial")
public class RolloverButtonToolBar extends JToolBar {

	/**
	 * False until setShowName is called, so buttons added before then hide their action text.
	 */
	private boolean fShowName;

	public RolloverButtonToolBar() {
		setRollover(true);
	}

	public void setShowName(boolean showName) {
		fShowName = showName;
		// Only buttons already on the bar are changed here; addImpl gives the current flag to
		// buttons added later.
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) ((AbstractButton) c).setHideActionText(!showName);
		}
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		// Every add call ends here, so each new button follows fShowName.
		if (comp instanceof AbstractButton) ((AbstractButton) comp).setHideActionText(!fShowName);
		super.addImpl(comp, constraints, index);
	}
}
