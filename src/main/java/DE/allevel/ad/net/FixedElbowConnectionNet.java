/*
 * The line of an Ethernet connection between two device figures; it carries the client side's
 * connection. A line the program made, not the user, cannot be edited.
 */
package DE.allevel.ad.net;

import java.awt.Color;

import CH.ifa.draw.figures.LineConnection;
import DE.allevel.ad.logo.model.EthernetConnection;

public class FixedElbowConnectionNet extends LineConnection {

	public static final Color DEFAULT_COLOR = new Color(0x0060C0);
	public static final Color MODBUS_DEFAULT_COLOR = new Color(0x00A060);

	private final EthernetConnection fClientConn;
	private boolean fEditable = true;

	public FixedElbowConnectionNet(DeviceFigure client, DeviceFigure server, EthernetConnection clientConn) {
		connect(client, server);
		fClientConn = clientConn;
		setFrameColor(clientConn.isModBusConnection() ? MODBUS_DEFAULT_COLOR : DEFAULT_COLOR);
	}

	public EthernetConnection getClientConn() {
		return fClientConn;
	}

	public boolean isEditable() {
		return fEditable;
	}

	public void setEditable(boolean editable) {
		fEditable = editable;
	}
}
