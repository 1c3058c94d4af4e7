/*
 * Configures one Ethernet connection of a device: client or server; as client the remote device's
 * address and its port, as server the local port and the address it accepts (or all); the data
 * it exchanges, and below them the subclass's control panel. A subclass adds what its connection
 * type needs and checks and stores it.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.WiringDiagram;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.LogoError;

/**
 * The constructor calls three abstract methods: getClientPropertiesPanel,
 * initDataTransferTablePanel and getControlPanel. A subclass's own field initializers have not run
 * yet, so these methods may use only fields of this class.
 */
@SuppressWarnings("serial")
public abstract class ConnectionConfigurePanel extends DataInputPanel {

	protected EthernetConnection fEthernetConnection;
	protected Vector<EthernetConnection> fConnections;
	protected AbstractDataTransferTablePanel fTablePanel;
	protected JRadioButton fClientButton = new JRadioButton(Language.getString("ethernet.client", "Client"));
	protected JRadioButton fServerButton = new JRadioButton(Language.getString("ethernet.server", "Server"));
	protected IPTextField fClientRemoteIP = new IPTextField();
	/**
	 * The label texts of these property rows are left empty here.
	 */
	protected JLabel lblRemoteServerProperty = new JLabel();
	protected JTextField fClientRemoteProperty = new JTextField();
	protected JLabel lblLocalServerProperty = new JLabel();
	protected JTextField fServerLocalProperty = new JTextField();
	protected JCheckBox fAcceptAllIP = new JCheckBox(Language.getString("ethernet.acceptAll", "Accept all connection requests"));
	protected IPTextField fAcceptedIP = new IPTextField();
	protected JCheckBox fOPCheckBox = new JCheckBox(Language.getString("ethernet.operatorPanel", "Operator panel"));
	protected JPanel fServerRemotePanel = new JPanel();
	protected JPanel fClientPanel;
	protected JPanel fServerPanel = new JPanel(new GridLayout(0, 2, 6, 4));
	/**
	 * The device's own address; a client connection must not point to it.
	 */
	private final String fModuleIPAddress;

	public ConnectionConfigurePanel(EthernetConnection connection, Vector<EthernetConnection> connVector, WiringDiagram wd, String moduleIPAddress) {
		fEthernetConnection = connection;
		fConnections = connVector;
		fModuleIPAddress = moduleIPAddress;
		setLayout(new BorderLayout());
		ButtonGroup group = new ButtonGroup();
		group.add(fClientButton);
		group.add(fServerButton);
		JPanel mode = new JPanel();
		mode.add(fClientButton);
		mode.add(fServerButton);
		// Only the client button has a listener. Inside the ButtonGroup, switching in either
		// direction changes the client button's state, so one listener covers both. It reads
		// fClientPanel when it fires, so no button may be selected before getClientPropertiesPanel
		// has returned.
		fClientButton.addItemListener(e -> {
			fClientPanel.setVisible(fClientButton.isSelected());
			fServerPanel.setVisible(!fClientButton.isSelected());
		});
		fClientPanel = getClientPropertiesPanel();
		fServerPanel.add(lblLocalServerProperty);
		fServerPanel.add(fServerLocalProperty);
		fServerPanel.add(fAcceptAllIP);
		fServerPanel.add(fAcceptedIP);
		fServerRemotePanel.add(fOPCheckBox);
		fServerPanel.add(fServerRemotePanel);
		// The accepted address is editable only while "accept all" is off. The field's state
		// changes only when the box is toggled.
		fAcceptAllIP.addItemListener(e -> fAcceptedIP.setEnabled(!fAcceptAllIP.isSelected()));
		JPanel properties = new JPanel(new BorderLayout());
		properties.add(mode, BorderLayout.NORTH);
		properties.add(fClientPanel, BorderLayout.CENTER);
		properties.add(fServerPanel, BorderLayout.SOUTH);
		add(properties, BorderLayout.NORTH);
		// The device-type flag passed here is always false.
		fTablePanel = initDataTransferTablePanel(wd.getHardware(), false, wd);
		add(fTablePanel, BorderLayout.CENTER);
		add(getControlPanel(), BorderLayout.SOUTH);
	}

	/** The remote device's address and port. */
	protected JPanel getClientRemotePanel() {
		// Not called in this class; a subclass can put this panel into its client properties
		// panel.
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
		panel.add(new JLabel(Language.getString("ethernet.remoteIP", "Remote IP address")));
		panel.add(fClientRemoteIP);
		panel.add(lblRemoteServerProperty);
		panel.add(fClientRemoteProperty);
		return panel;
	}

	protected abstract JPanel getClientPropertiesPanel();

	protected abstract JPanel getControlPanel();

	protected abstract AbstractDataTransferTablePanel initDataTransferTablePanel(Hardware hardware, boolean isAddressHandlerDevtype, WiringDiagram wiringDiagram);

	/** Whether a client connection to the address conflicts with a server connection. */
	protected abstract boolean isClientServerConflict(String ip);

	protected abstract boolean checkSpecificProperties();

	protected abstract void storeSpecificProperties();

	public abstract String getHelpIdString();

	public String getTitle() {
		return Language.getString("ethernet.connection.title", "Connection");
	}

	/** A client needs another device's valid address without a conflict, a server a valid accepted address or all. */
	public boolean checkFieldContents() {
		if (fClientButton.isSelected() && (!fClientRemoteIP.isIPValid() || fClientRemoteIP.getIP().equals(fModuleIPAddress))) {
			return error("ethernet.illegalRemoteIP", "Please enter the address of another device.");
		}
		// Runs only after the remote address has passed the check above, so isClientServerConflict
		// always gets a valid address.
		if (fClientButton.isSelected() && isClientServerConflict(fClientRemoteIP.getIP())) {
			return error("ethernet.clientServerConflict", "A server connection of this device serves {0} already.", fClientRemoteIP.getIP());
		}
		// The accepted address matters only when the server does not accept all requests.
		if (fServerButton.isSelected() && !fAcceptAllIP.isSelected() && !fAcceptedIP.isIPValid()) {
			return error("ethernet.illegalAcceptedIP", "Please enter the address to accept, or accept all.");
		}
		// && stops at the first failing check, so at most one message appears and the table is
		// checked last.
		return checkSpecificProperties() && fTablePanel.checkFieldContents();
	}

	/**
	 * Always returns false, so a check can report and fail in one return. With no args, an empty
	 * array is passed.
	 */
	private boolean error(String key, String text, String... args) {
		new LogoError(this, key, text, args, JOptionPane.WARNING_MESSAGE, 0).display();
		return false;
	}

	public void storeFieldContents() {
		fEthernetConnection.setClient(fClientButton.isSelected());
		// Accepting all is stored as a null accepted address. Each mode writes only its own
		// address, so the other one keeps its earlier value.
		if (fClientButton.isSelected()) fEthernetConnection.setRemoteIP(fClientRemoteIP.getIP());
		else fEthernetConnection.setAcceptedIP(fAcceptAllIP.isSelected() ? null : fAcceptedIP.getIP());
		storeSpecificProperties();
		// The data transfer table is stored after the specific properties.
		fTablePanel.storeFieldContents(fEthernetConnection);
	}
}
