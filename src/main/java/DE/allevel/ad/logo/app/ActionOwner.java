/*
 * Whoever actions work for: the application or an editor, with its action factory and manager.
 */
package DE.allevel.ad.logo.app;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.ActionManager;

public interface ActionOwner {

	ActionManager getActionManager();

	ActionFactory getActionFactory();
}
