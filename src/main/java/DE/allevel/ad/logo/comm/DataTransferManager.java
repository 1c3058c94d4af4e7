/*
 * Opens data transfers to devices by kind; "Socket" is a TCP connection.
 */
package DE.allevel.ad.logo.comm;

import java.io.IOException;

import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.logo.util.LogoError;

import javax.swing.JOptionPane;

public class DataTransferManager {

	/** The open transfer; when the device cannot be reached, tells the user and throws. */
	public static DataTransfer getDataTransfer(String ipAddress, String maskAddress, String kind) throws ExceptionAlreadyHandledException {
		if (!"Socket".equals(kind)) throw new IllegalArgumentException(kind);
		try {
			return TcpSocketDataTransfer.openConnection(ipAddress, -1, false, false, new boolean[0]);
		} catch (IOException e) {
			new LogoError(null, "msg.comm.noConnection", "No connection to the device at {0}.", new String[] { ipAddress }, JOptionPane.ERROR_MESSAGE, 0).display();
			throw new ExceptionAlreadyHandledException();
		}
	}
}
