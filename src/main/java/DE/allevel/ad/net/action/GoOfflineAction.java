/*
 * Goes offline: stops the scan cycle, removes the unknown devices and clears the link status.
 */
package DE.allevel.ad.net.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.scan.DeviceLinkedStatusHandler;

@SuppressWarnings("serial")
public class GoOfflineAction extends LogoAction {

	public GoOfflineAction() {
		putValue(Action.NAME, Language.getStringNoTilde("netView.action.goOffline", "Go offline"));
	}

	/**
	 * The action runs only while online; when offline it does nothing.
	 */
	public boolean prepareAction() {
		return NetworkProject.getInstance().isGoOnline();
	}

	public boolean doIt() {
		// The scanner is stopped before the online flag is cleared and the link status handler is
		// switched to offline mode.
		GoOnlineAction.stopScanner();
		NetworkProject.getInstance().setGoOnline(false);
		DeviceLinkedStatusHandler.getInstance().startGoOfflineMode();
		return false;
	}
}
