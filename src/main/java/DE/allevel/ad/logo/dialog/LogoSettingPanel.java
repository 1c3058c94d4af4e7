/*
 * The settings of a LOGO device, page by page: its name and network settings, the online page,
 * read from the device when it is chosen, and its Ethernet connections, where a double click opens
 * a Modbus connection's dialog.
 */
package DE.allevel.ad.logo.dialog;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.comp.BasicDeviceSettingPanel;
import DE.allevel.ad.logo.dialog.comp.ModbusConnectionConfigurePanel;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.ProgramException;
import DE.allevel.ad.net.model.device.LogoDevice;

@SuppressWarnings("serial")
public class LogoSettingPanel extends DataInputPanel {

	private final LogoDevice fDevice;
	/**
	 * The pages that load, check and store with the dialog; only the General page, so the Online
	 * and Connections tabs take no part in OK.
	 */
	private final DataInputPanel[] fPages;

	public LogoSettingPanel(LogoDevice device) {
		fDevice = device;
		fPages = new DataInputPanel[] { new BasicDeviceSettingPanel(device) };
		setLayout(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(Language.getString("dialog.logoSetting.general", "General"), fPages[0]);
		// "Socket" makes DataTransferManager open a TCP connection to the device when the page
		// loads.
		LogoOnlineGeneralPanel online = new LogoOnlineGeneralPanel("Socket", device.getIpAddress(), device.getSubnetMask());
		tabs.addTab(Language.getString("dialog.logoSetting.online.general", "Online"), online);
		// The list holds a new Vector of the same connection objects, so a dialog that edits a
		// connection changes the device's own one.
		JList<EthernetConnection> connections = new JList<EthernetConnection>(new Vector<EthernetConnection>(device.getNetworkConfiguration().getEthernetConnections()));
		connections.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				EthernetConnection connection = connections.getSelectedValue();
				// The first click of a double click selects the row; rows that are not Modbus
				// connections ignore it.
				if (e.getClickCount() == 2 && connection != null && connection.isModBusConnection()) {
					// The dialog is modal and owned by the list's window, so show returns only
					// once it is closed.
					SplittedDlg.create(connections, new ModbusConnectionConfigurePanel(connection, new Vector<EthernetConnection>(device.getNetworkConfiguration().getEthernetConnections()),
							device.getWiringDiagram(), device.getIpAddress()), ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP).show();
					// Redraws the row, which may show values changed in the dialog.
					connections.repaint();
				}
			}
		});
		tabs.addTab(Language.getString("dialog.logoSetting.connections", "Connections"), new JScrollPane(connections));
		// Fires on every tab switch, so the Online page reads the device again each time it is
		// chosen; a failure is only logged.
		tabs.addChangeListener(e -> {
			if (tabs.getSelectedComponent() == online) {
				try {
					online.loadFieldContents();
				} catch (ProgramException ex) {
					Log.error(ex, online.getTitle());
				}
			}
		});
		add(tabs);
	}

	public String getTitle() {
		// For a device named Plant1 this gives "LOGO properties [Plant1]" in the default language.
		return Language.getString("dialog.logoSetting.title", "LOGO properties") + " [" + fDevice.getName() + "]";
	}

	public void loadFieldContents() {
		// SplittedDlg calls this while building the dialog, before it is shown.
		for (DataInputPanel page : fPages) page.loadFieldContents();
	}

	public boolean checkFieldContents() {
		for (DataInputPanel page : fPages) {
			// Stops at the first page that fails, which has already told the user, so SplittedDlg
			// keeps the dialog open.
			if (!page.checkFieldContents()) return false;
		}
		return true;
	}

	public void storeFieldContents() {
		// Runs only after checkFieldContents returned true.
		for (DataInputPanel page : fPages) page.storeFieldContents();
	}

	/** Opens the dialog of the device's settings. */
	public void displayDialogPanel() {
		// A null parent makes the main window the owner.
		SplittedDlg.create(null, this, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP).show();
	}
}
