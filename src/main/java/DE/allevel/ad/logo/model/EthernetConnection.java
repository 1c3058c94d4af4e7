/*
 * One Ethernet connection of a device: S7 or Modbus, client or server, its ports and addresses and
 * the interval in which a client exchanges its data, and the data it exchanges: rows of local
 * address, remote address and length, e.g. "VW#10", "HR#1", "2".
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;
import java.util.Vector;

@SuppressWarnings("serial")
public class EthernetConnection implements Serializable, Cloneable {

	public static final int S7_CONNECTION = 1;
	public static final int MODBUS_CONNECTION = 2;
	public static final int DEFAULT_SYNC_INTERVAL = 500;

	private int fConnectionType = S7_CONNECTION;
	private boolean fClient = true;
	private int fLocalPortNr;
	private int fRemotePortNr;
	private String fRemoteIP = "";
	private String fAcceptedIP;
	private int fSyncInterval = DEFAULT_SYNC_INTERVAL;
	private boolean fCustomizedInterval;
	private boolean fForSlave;
	private boolean fNotCreateByUser;
	private Vector<String[]> fDataTransfers = new Vector<String[]>();

	public EthernetConnection copy() {
		try {
			EthernetConnection copy = (EthernetConnection) clone();
			copy.fDataTransfers = new Vector<String[]>(fDataTransfers);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getConnectionType() {
		return fConnectionType;
	}

	public void setConnectionType(int connectionType) {
		fConnectionType = connectionType;
	}

	public boolean isS7Connection() {
		return fConnectionType == S7_CONNECTION;
	}

	public boolean isModBusConnection() {
		return fConnectionType == MODBUS_CONNECTION;
	}

	public boolean isClient() {
		return fClient;
	}

	public void setClient(boolean client) {
		fClient = client;
	}

	public int getLocalPortNr() {
		return fLocalPortNr;
	}

	public void setLocalPortNr(int localPortNr) {
		fLocalPortNr = localPortNr;
	}

	public int getRemotePortNr() {
		return fRemotePortNr;
	}

	public void setRemotePortNr(int remotePortNr) {
		fRemotePortNr = remotePortNr;
	}

	public String getRemoteIP() {
		return fRemoteIP;
	}

	public void setRemoteIP(String remoteIP) {
		fRemoteIP = remoteIP;
	}

	/** The only address a server accepts; null or blank accepts all. */
	public String getAcceptedIP() {
		return fAcceptedIP;
	}

	public void setAcceptedIP(String acceptedIP) {
		fAcceptedIP = acceptedIP;
	}

	public int getSyncInterval() {
		return fSyncInterval;
	}

	public void setSyncInterval(int syncInterval) {
		fSyncInterval = syncInterval;
	}

	public boolean isCustomizedInterval() {
		return fCustomizedInterval;
	}

	public void setCustomizedInterval(boolean customizedInterval) {
		fCustomizedInterval = customizedInterval;
	}

	/** True for the connection a slave serves. */
	public boolean isForSlave() {
		return fForSlave;
	}

	public void setForSlave(boolean forSlave) {
		fForSlave = forSlave;
	}

	/** True for a connection the program made, not the user; it cannot be deleted. */
	public boolean isNotCreateByUser() {
		return fNotCreateByUser;
	}

	public void setNotCreateByUser(boolean notCreateByUser) {
		fNotCreateByUser = notCreateByUser;
	}

	public Vector<String[]> getDataTransfers() {
		return fDataTransfers;
	}

	/** E.g. "Modbus client 192.168.0.2:502" or "S7 server :102". */
	public String toString() {
		return (isModBusConnection() ? "Modbus " : "S7 ") + (fClient ? "client " + fRemoteIP + ":" + fRemotePortNr : "server :" + fLocalPortNr);
	}
}
