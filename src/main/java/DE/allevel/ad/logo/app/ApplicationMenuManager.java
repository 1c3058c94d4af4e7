/*
 * The application's menus: File, Edit, View and Extras, with what the active editor adds.
 */
package DE.allevel.ad.logo.app;

import java.util.ArrayList;
import java.util.List;

import DE.allevel.ad.logo.app.action.ActionGroup;
import DE.allevel.ad.logo.util.Language;

public class ApplicationMenuManager extends MenuManager {

	public ApplicationMenuManager(ActionOwner actionOwner) {
		super(actionOwner);
	}

	/** The menu bar's groups, followed by the editor's own menus when it has some. */
	public ActionGroup buildMenuActionGroup(ActionGroup editorMenus) {
		List<Object> menus = new ArrayList<Object>();
		menus.add(new ActionGroup(Language.getStringNoTilde("menu.file", "File"), "NewAction", "OpenAction", "SaveDrawingAction"));
		menus.add(new ActionGroup(Language.getStringNoTilde("menu.edit", "Edit"), "UndoAction", "RedoAction", "CopyDeviceAction", "PasteDeviceFigureAction", "DeleteFiguresNetAction"));
		menus.add(new ActionGroup(Language.getStringNoTilde("menu.view", "View"), "ShowMessageWindowAction"));
		menus.add(new ActionGroup(Language.getStringNoTilde("menu.extras", "Extras"), "ShowFWVersionAction"));
		if (editorMenus != null) menus.addAll(editorMenus.getEntries());
		return new ActionGroup("menuBar", menus.toArray());
	}
}
