/*
 * The modem connection to a LOGO, while one is open. The modem is a device that this program does
 * not dial itself: the connection that a dial-up made is handed in.
 */
package DE.allevel.ad.pdraw.app;

import DE.allevel.ad.logo.comm.DataTransfer;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;

public class ModemManager {

	private static DataTransfer fConnection;

	public static void setConnection(DataTransfer connection) {
		fConnection = connection;
	}

	/** Ends the open modem connection; without one nothing happens. */
	public static void disconnect() {
		if (fConnection == null) return;
		fConnection.closePort();
		Log.println(Language.getString("msg.modem.disconnected", "The modem connection to {0} is ended.", fConnection.getRemoteAddress()));
		fConnection = null;
	}
}
