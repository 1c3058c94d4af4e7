/*
 * Builds menus and toolbars from action groups, with the actions of one owner's factory. A menu
 * item shows its action's name, else its short description; a toolbar button's tooltip is its
 * short description, else its name.
 */
package DE.allevel.ad.logo.app;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import DE.allevel.ad.logo.app.action.ActionGroup;
import DE.allevel.ad.logo.app.comp.HideableToolBar;

public class MenuManager {

	private final ActionOwner fActionOwner;

	public MenuManager(ActionOwner actionOwner) {
		fActionOwner = actionOwner;
	}

	public ActionOwner getActionOwner() {
		return fActionOwner;
	}

	/** Builds the menu bar, one menu per sub-group, and puts it on the main window. */
	public JMenuBar getMenuBar(ActionGroup group) {
		JMenuBar menuBar = new JMenuBar();
		for (Object entry : group.getEntries()) {
			menuBar.add(getMenu((ActionGroup) entry));
		}
		Application.getInstance().getApplicationSurface().getFrame().setJMenuBar(menuBar);
		return menuBar;
	}

	private JMenu getMenu(ActionGroup group) {
		JMenu menu = new JMenu(group.getName());
		for (Object entry : group.getEntries()) {
			if (entry == null) {
				menu.addSeparator();
			} else if (entry instanceof ActionGroup) {
				menu.add(getMenu((ActionGroup) entry));
			} else {
				Action action = fActionOwner.getActionFactory().getAction((String) entry);
				JMenuItem item = menu.add(action);
				if (action.getValue(Action.NAME) == null) item.setText((String) action.getValue(Action.SHORT_DESCRIPTION));
			}
		}
		return menu;
	}

	public JToolBar getToolBar(ActionGroup group) {
		HideableToolBar toolBar = new HideableToolBar();
		for (Object entry : group.getEntries()) {
			if (entry == null) continue;
			Action action = fActionOwner.getActionFactory().getAction((String) entry);
			JButton button = toolBar.add(action);
			if (action.getValue(Action.SHORT_DESCRIPTION) == null) button.setToolTipText((String) action.getValue(Action.NAME));
		}
		return toolBar;
	}
}
