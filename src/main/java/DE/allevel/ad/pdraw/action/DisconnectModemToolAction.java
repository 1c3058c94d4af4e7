/*
 * Provides one lazily created action that calls ModemManager.disconnect. Its owner is always the
 * application instance: getOwner ignores any stored owner, and setOwner only prints a message to
 * standard error.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.ActionOwner;
import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.pdraw.app.ModemManager;

/**
 * This action triggers the modem manager to disconnect from a LOGO.
 * @see ModemManager
 */
public class DisconnectModemToolAction extends LogoAction {

	private static final long serialVersionUID = 1L;
	
	private static DisconnectModemToolAction instance = null;
	
	/**
	 * Get the instance of this action.
	 * @return the instance
	 */
	public static DisconnectModemToolAction getInstance(){
		// Created on the first call; every later call returns the same object.
		if(instance == null){
			instance = new DisconnectModemToolAction();
		}
		return instance;
	}
	
	private DisconnectModemToolAction(){
		putValue(NAME, "Disconnect modem"); //$NON-NLS-1$
		putValue("textKey", "pdraw.app.createTools.disconnectModem"); //$NON-NLS-1$ //$NON-NLS-2$
		putValue(SMALL_ICON, Global.getIcon("DisconnectModem.png")); //$NON-NLS-1$
	}
	
	/**
	 * Do the disconnect
	 * {@inheritDoc}
	 */
	public boolean doIt() {
		// Returns true without examining any outcome of the disconnect.
		ModemManager.disconnect();
		return true;
	}


	/**
	 * Owner of this action is the global application.
	 */
	public ActionOwner getOwner() {
		// Always returns the application instance, whatever was passed to setOwner.
		return Application.getInstance(); 
	}
	
	/**
	 * The owner can not be changed.
	 */
	public void setOwner(ActionOwner owner) {
		// The given owner is discarded; only the message is printed.
		System.err.println("Can not set owner for modem actions.");
	}
}
