/*
 * Configures one Modbus Ethernet connection in a dialog built on ConnectionConfigurePanel: client
 * mode shows a remote IP, a remote port and a sync-interval panel, and server mode shows a local
 * port and an accepted IP. loadFieldContents copies the connection into the widgets and switches
 * which panel is visible. checkSpecificProperties validates the port for the selected mode, and
 * storeSpecificProperties writes it back together with the sync interval. getControlPanel must run
 * before loadFieldContents or storeSpecificProperties, because both use the syncSettingPanel it
 * creates.
 */
package DE.allevel.ad.logo.dialog.comp;

import DE.allevel.ad.logo.app.comp.layout.raster.LogoGridBagConstraints;
import DE.allevel.ad.logo.app.comp.layout.raster.LogoGridBagLayout;
import DE.allevel.ad.logo.app.comp.layout.raster.VerticalRasterPanel;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.Util;
import DE.allevel.ad.net.util.EthernetConnectionUtil;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ModbusConnectionConfigurePanel extends ConnectionConfigurePanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Column count given to both port text fields, so each is sized for five characters.
	 */
	public static final int PORT_LENGTH = 5;
	/**
	 * Created only in getControlPanel and null until then. A new instance replaces the old one
	 * each time getControlPanel is called.
	 */
	private SyncIntervalSettingPanel syncSettingPanel;

	public ModbusConnectionConfigurePanel(EthernetConnection connection,
			Vector<EthernetConnection> connVector, WiringDiagram wd,
			String moduleIPAddress) {
		super(connection, connVector, wd, moduleIPAddress);
	}

	/**
	 * Create the Pannel for client connections
	 * 
	 * @return a panel with all needed components.
	 */
	protected JPanel getClientPropertiesPanel() {
		// The client side wraps only the remote panel supplied by the base class, and stretches it
		// horizontally.
		JPanel propertiesPanel = new JPanel(new LogoGridBagLayout());
		LogoGridBagConstraints cons = new LogoGridBagConstraints();
		cons.fill = LogoGridBagConstraints.HORIZONTAL;
		propertiesPanel.add(getClientRemotePanel(), cons);
		return propertiesPanel;
	}

	protected JPanel getControlPanel() {
		VerticalRasterPanel panel = new VerticalRasterPanel();
		syncSettingPanel = new SyncIntervalSettingPanel(fEthernetConnection);
		panel.add(syncSettingPanel);
		return panel;
	}

	protected AbstractDataTransferTablePanel initDataTransferTablePanel(
			Hardware hardware, boolean isAddressHandlerDevtype,
			WiringDiagram wiringDiagram) {
		// The number of table rows comes from the hardware's "dataTransferNumber" property. The
		// address handler receives the devtype flag unchanged.
		return new ModbusDataTransferTablePanel(
				new ModbusDataTransferTable(), hardware
						.getIntProperty("dataTransferNumber"),
				new ModbusDataTransferAddressHandler(hardware,
						isAddressHandlerDevtype), wiringDiagram, null);
	}

	/**
	 * @param ip
	 *            the ip for connection
	 * @return if we have a IP with a local server connection, we need to check,
	 *         the IP is not same with the remote IP if we want to use this IP
	 *         in a client connection
	 */
	@Override
	protected boolean isClientServerConflict(String ip) {
		// A conflict exists only if some other connection in the list is a slave connection with a
		// legal local port and the same remote IP as ip. The connection being edited is excluded
		// by identity, so its own stored IP never conflicts with itself.
		Iterator connIterator = fConnections.iterator();
		while (connIterator.hasNext()) {
			EthernetConnection conn = (EthernetConnection) connIterator.next();
			if (EthernetConnectionUtil.isPortNrLegal(conn.getLocalPortNr())
					&& conn != fEthernetConnection && conn.isForSlave()
					&& ip.equals(conn.getRemoteIP()))
				return true;
		}
		return false;
	}

	/**
	 * Loads the connection into the fields, depending on client or server mode.
	 */
	public void loadFieldContents() {
		// The table is cleared before reloading, and both port labels get the same localized text
		// whatever the mode.
		fTablePanel.clearFieldContents();
		lblRemoteServerProperty.setText(Language
				.getString("ethernet.modbusConnectionConfigurePanel.port")); //$NON-NLS-1$
		lblLocalServerProperty.setText(Language
				.getString("ethernet.modbusConnectionConfigurePanel.port")); //$NON-NLS-1$

		// In client mode the accepted-IP field is blanked and enabled with accept-all unchecked,
		// so no old server value stays in it if the user switches mode.
		if (fEthernetConnection.isClient()) {
			fClientButton.setSelected(true);
			fClientRemoteProperty.setColumns(PORT_LENGTH);
			fClientRemoteProperty.setText("" //$NON-NLS-1$
					+ fEthernetConnection.getRemotePortNr());
			fClientRemoteIP.setIP(fEthernetConnection.getRemoteIP());
			syncSettingPanel.setInterval(fEthernetConnection.getSyncInterval());
			fTablePanel.loadFieldContents(fEthernetConnection);
			fAcceptAllIP.setSelected(false);
			fAcceptedIP.setEnabled(true);
			fAcceptedIP.setIP(""); //$NON-NLS-1$
			fClientPanel.setVisible(true);
			fServerPanel.setVisible(false);
			syncSettingPanel.setVisible(true);
		} else {
			fServerButton.setSelected(true);
			fServerLocalProperty.setEditable(true);

			fServerLocalProperty.setColumns(PORT_LENGTH);
			fServerLocalProperty.setText("" //$NON-NLS-1$
					+ fEthernetConnection.getLocalPortNr());
			// A null or whitespace-only accepted IP means accept all: a value such as "  " ticks
			// the checkbox and blanks the field.
			if (fEthernetConnection.getAcceptedIP() != null
					&& fEthernetConnection.getAcceptedIP().trim().length() != 0) {
				fAcceptAllIP.setSelected(false);
				fAcceptedIP.setIP(fEthernetConnection.getAcceptedIP());
			} else {
				fAcceptAllIP.setSelected(true);
				fAcceptedIP.setIP(""); //$NON-NLS-1$
			}

			fOPCheckBox.setVisible(false);
			fServerRemotePanel.setVisible(false);
			fClientPanel.setVisible(false);
			fServerPanel.setVisible(true);
			syncSettingPanel.setVisible(false);
		}

		// Both branches change which panels are visible, so the dialog is repacked after the first
		// table row is checked.
		fTablePanel.checkTheFirstRowOfTable();
		Util.pack(this);
	}

	/**
	 * store field contents into the connection
	 */
	protected void storeSpecificProperties() {
		// parseInt throws on text that is not numeric, so this relies on checkSpecificProperties
		// having returned true first.
		if (fClientButton.isSelected())
			fEthernetConnection.setRemotePortNr(Integer
					.parseInt(fClientRemoteProperty.getText().trim()));
		else
			fEthernetConnection.setLocalPortNr(Integer
					.parseInt(fServerLocalProperty.getText().trim()));

		// The sync interval and its customized flag are stored in server mode too, where the panel
		// is hidden.
		fEthernetConnection.setSyncInterval(syncSettingPanel.getInterval());
		fEthernetConnection.setCustomizedInterval(syncSettingPanel
				.isCustomizedInterval());
	}

	/**
	 * check all fields
	 * 
	 * @return ture, if all fields are right, otherwise false.
	 */
	protected boolean checkSpecificProperties() {
		int port;
		try {
			// The port is read from the field for the selected mode. Any parse failure, such as
			// empty text, letters or a value beyond int range, gives the same error as a port out
			// of range.
			if (fClientButton.isSelected()) {
				port = Integer.parseInt(fClientRemoteProperty.getText().trim());
			} else {
				port = Integer.parseInt(fServerLocalProperty.getText().trim());
			}
		} catch (Exception e) {
			new LogoError(
					null,
					"ethernet.modbusConnectionConfigurePanel.illegalPort", //$NON-NLS-1$
					"You must enter a correct port number.", JOptionPane.WARNING_MESSAGE, 0).display(); //$NON-NLS-1$
			return false;
		}

		// A number that parses must still pass isPortNrLegal, and it reports through the same
		// message key and fallback text.
		if (!EthernetConnectionUtil.isPortNrLegal(port)) {
			new LogoError(
					null,
					"ethernet.modbusConnectionConfigurePanel.illegalPort", //$NON-NLS-1$
					"You must enter a correct port number.", JOptionPane.WARNING_MESSAGE, 0).display(); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	public String getHelpIdString() {
		// The help ID is this fixed prefix followed by a suffix for the connection type.
		StringBuffer buffer = new StringBuffer(
				"dialog.modbusConnectionConfigure."); //$NON-NLS-1$
		if (fClientButton.isSelected())
			buffer.append("ModbusClientConnection"); //$NON-NLS-1$
		else
			buffer.append("ModbusServerConnection"); //$NON-NLS-1$
		return buffer.toString();
	}
}
