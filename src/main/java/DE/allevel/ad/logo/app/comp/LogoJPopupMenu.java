/*
 * A popup menu of the program, filled with actions.
 */
package DE.allevel.ad.logo.app.comp;

import javax.swing.Action;
import javax.swing.JPopupMenu;

@SuppressWarnings("serial")
public class LogoJPopupMenu extends JPopupMenu {

	public LogoJPopupMenu(String label, Action... actions) {
		super(label);
		for (Action action : actions) add(action);
	}
}
