/*
 * Goes online: marks the linked devices as loading and starts the scan cycle that keeps their
 * link status.
 */
package DE.allevel.ad.net.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.net.scan.DeviceLinkedStatusHandler;
import DE.allevel.ad.net.scan.DeviceScanner;

@SuppressWarnings("serial")
public class GoOnlineAction extends LogoAction {

	private static DeviceScanner fScanner;

	public GoOnlineAction() {
		putValue(Action.NAME, Language.getStringNoTilde("netView.action.goOnline", "Go online"));
		putValue(Action.SMALL_ICON, Global.getIcon("Go Online.png"));
	}

	public boolean prepareAction() {
		return !NetworkProject.getInstance().isGoOnline();
	}

	public boolean doIt() {
		NetworkProject.getInstance().setGoOnline(true);
		DeviceLinkedStatusHandler.getInstance().startGoOnLineMode();
		fScanner = new DeviceScanner();
		fScanner.start();
		return false;
	}

	/** Ends the scan cycle, if one runs. */
	static void stopScanner() {
		if (fScanner != null) fScanner.stopScanning();
		fScanner = null;
	}
}
