/*
 * A settings page read from the device itself: it opens a data transfer of the connection type to
 * the device's address when it loads.
 */
package DE.allevel.ad.logo.dialog;

import javax.swing.JPanel;

import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.comm.DataTransferManager;
import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.logo.util.ProgramException;

@SuppressWarnings("serial")
public abstract class AbstractOnlineSettingPanel extends JPanel {

	private final String fConnectionType;
	private final String fIPAddress;
	private final String fSubnetMask;
	/** The open transfer while the page talks to the device. */
	protected DataTransfer fDT;

	public AbstractOnlineSettingPanel(String connectionType, String ip, String subnetMask) {
		fConnectionType = connectionType;
		fIPAddress = ip;
		fSubnetMask = subnetMask;
	}

	/** A transfer to the device, or null when it cannot be reached (the user was told). */
	protected DataTransfer getDataTransfer() {
		try {
			return DataTransferManager.getDataTransfer(fIPAddress, fSubnetMask, fConnectionType);
		} catch (ExceptionAlreadyHandledException e) {
			return null;
		}
	}

	/** Reads the page's values from the device. */
	public abstract void loadFieldContents() throws ProgramException;

	public abstract String getTitle();

	/** Switches the device function of the page off; false when the page has none. */
	public abstract boolean functionDisable();

	/** Switches the device function of the page on; false when the page has none. */
	public abstract boolean functionEnable();
}
