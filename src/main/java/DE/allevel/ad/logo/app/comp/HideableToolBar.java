/*
 * A toolbar of the standard toolbar panel; separators can be put between its buttons.
 */
package DE.allevel.ad.logo.app.comp;

import java.awt.Dimension;

import javax.swing.JToolBar;

@SuppressWarnings("serial")
public class HideableToolBar extends JToolBar {

	public HideableToolBar() {
		setFloatable(false);
	}

	/** Inserts a separator of that size at the component index. */
	public void addSeparator(int width, int height, int index) {
		add(new JToolBar.Separator(new Dimension(width, height)), index);
	}
}
