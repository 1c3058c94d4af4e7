/*
 * The menus and toolbars of the network view, built with the network editor's actions.
 */
package DE.allevel.ad.net;

import DE.allevel.ad.logo.app.MenuManager;

public class NetworkViewMenuManager extends MenuManager {

	public NetworkViewMenuManager(NetworkDrawingEditor editor) {
		super(editor);
	}
}
