/*
 * The settings of a LOGO device, page by page: its name and network settings, and the online page,
 * read from the device when it is chosen.
 */
package DE.allevel.ad.logo.dialog;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import DE.allevel.ad.logo.app.comp.DataInputPanel;
import DE.allevel.ad.logo.app.comp.SplittedDlg;
import DE.allevel.ad.logo.app.dialog.ControlPanel;
import DE.allevel.ad.logo.dialog.comp.BasicDeviceSettingPanel;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.ProgramException;
import DE.allevel.ad.net.model.device.LogoDevice;

@SuppressWarnings("serial")
public class LogoSettingPanel extends DataInputPanel {

	private final LogoDevice fDevice;
	private final DataInputPanel[] fPages;

	public LogoSettingPanel(LogoDevice device) {
		fDevice = device;
		fPages = new DataInputPanel[] { new BasicDeviceSettingPanel(device) };
		setLayout(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(Language.getString("dialog.logoSetting.general", "General"), fPages[0]);
		LogoOnlineGeneralPanel online = new LogoOnlineGeneralPanel("Socket", device.getIpAddress(), device.getMskAddress());
		tabs.addTab(Language.getString("dialog.logoSetting.online.general", "Online"), online);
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
		return Language.getString("dialog.logoSetting.title", "LOGO properties") + " [" + fDevice.getName() + "]";
	}

	public void loadFieldContents() {
		for (DataInputPanel page : fPages) page.loadFieldContents();
	}

	public boolean checkFieldContents() {
		for (DataInputPanel page : fPages) {
			if (!page.checkFieldContents()) return false;
		}
		return true;
	}

	public void storeFieldContents() {
		for (DataInputPanel page : fPages) page.storeFieldContents();
	}

	/** Opens the dialog of the device's settings. */
	public void displayDialogPanel() {
		SplittedDlg.create(null, this, ControlPanel.OK | ControlPanel.CANCEL | ControlPanel.HELP).show();
	}
}
