/*
 * A dialog panel that reads the firmware version from a connected device and shows it in one
 * read-only text field. loadFieldContents gets a data transfer from the base class, asks it for
 * the hardware and its version, and writes both into the field. It always closes the port in a
 * finally block and clears fDT. Any exception, including a missing transfer, is swallowed. Success
 * is judged only afterwards, by whether fwVersion was set: if it was, a log line is written; if
 * not, a generic error dialog is shown.
 */
package DE.allevel.ad.logo.dialog;

import DE.allevel.ad.logo.app.comp.layout.raster.HorizontalRasterPanel;
import DE.allevel.ad.logo.app.comp.layout.raster.LogoSettingTitlePanel;
import DE.allevel.ad.logo.model.Hardware;
import DE.allevel.ad.logo.model.hardware.Logo7;
import DE.allevel.ad.logo.model.hardware.Logo8Update1;
import DE.allevel.ad.logo.util.ExceptionAlreadyHandledException;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.logo.util.Log;
import DE.allevel.ad.logo.util.LogoError;
import DE.allevel.ad.logo.util.ProgramException;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LogoOnlineGeneralPanel extends AbstractOnlineSettingPanel {

	/**
	 * Filled only by loadFieldContents; it is emptied at the start of each load so a failed read
	 * never leaves an old version visible.
	 */
	private JTextField fFirmwareVer;

	/**
	 * Capability key passed to Hardware.supports to decide whether a version may be read at all.
	 */
	public static final String SUP_SHOW_FW_VERSION = "supportShowFWVersion";

	public LogoOnlineGeneralPanel(String connectionType, String ip, String subnetMask) {
		super(connectionType, ip, subnetMask);
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout(0, 0));
		
		add(getGeneralPanel());
	}
	
	
	private JPanel getGeneralPanel() {
		LogoSettingTitlePanel generalPanel = new LogoSettingTitlePanel("dialog.logoSetting.online.general", "General", true);
		HorizontalRasterPanel content = new HorizontalRasterPanel();
		
		JLabel firmwareVerLbl = new JLabel(Language.getString("dialog.logoSetting.online.general.firmwareVer", "Firmware version:"));
		fFirmwareVer = new JTextField();
		fFirmwareVer.setPreferredSize(new Dimension(264, 20));
		fFirmwareVer.setEditable(false);
		
		content.add(firmwareVerLbl);
		content.add(fFirmwareVer);
		
		generalPanel.getContentPane().add(content);
		
		return generalPanel;
	}


	/**
	 * True only for versions that start with "1.81." and whose next two characters, with leading
	 * zeros stripped, parse to at least 2, e.g. "1.81.02" gives "2" and true, "1.81.01" gives
	 * false, as does a sub-version that is missing or zero.
	 */
	private boolean isFS5Version(String fwVersion) {
		if (!fwVersion.startsWith("1.81.")) {
			return false;
		}
	
		String subVersion = trimStart(fwVersion.substring(5, Math.min(7, fwVersion.length())), "0");
	
		return subVersion.length() > 0 && Integer.parseInt(subVersion) >= 2;
	}

	/**
	 * Removes the leading characters contained in stripChars (whitespace if null).
	 */
	private static String trimStart(String str, String stripChars) {
		if (str == null) {
	        return null;
	    }
		int length = str.length();
	    int start = 0;
	    int end = length;
		if (stripChars == null) {
	        while (start < end && Character.isWhitespace(str.charAt(start))) {
	            start++;
	        }
	    } else {
	        if (stripChars.length() == 0) {
	            return str;
	        }
	        // Advances past every leading character found in stripChars; end never moves, so only
	        // the start is trimmed.
	        while (start < end && stripChars.indexOf(str.charAt(start)) != -1) {
	        	start++;
	        }
	    }
		  // Returns the same instance when nothing was stripped.
		  if (start <= 0 && end >= length) {
	         return str;
	     }
	     return str.substring(start, end);
	}


	/**
	 * Read the FW version from logo
	 */
	@Override
	public void loadFieldContents() throws ProgramException {
		String fwVersion = null;
		String addressSuffix = "";
		String hardwareName = "";
		
		fFirmwareVer.setText("");

		try {
				fDT = getDataTransfer();
				if (null == fDT) {
					// Jumps straight to the catch block, so fwVersion stays null and the failure
					// dialog below is shown.
					throw new ExceptionAlreadyHandledException();
				}
				Hardware hw = fDT.getHardware();
				hardwareName = hw.getLocalizedName(true);
				// Only Logo7 hardware gets the remote address, and it goes into the log line, not
				// into the text field.
				if (hw instanceof Logo7) {
					addressSuffix = " @" + fDT.getRemoteAddress();
				}
				if (hw.supports(SUP_SHOW_FW_VERSION)) {
					fwVersion = fDT.getFWVersion();
					// The version-based renaming applies only to Logo8Update1 instances and
					// replaces the localized hardware name.
					if (Logo8Update1.class.isInstance(hw)) {
						if (isFS5Version(fwVersion)) {
							hardwareName = Language.getString("hardware.Logo8Update1.HardwareName", "LOGO! 8.FS5");
						}
					}
					fFirmwareVer.setText(hardwareName + " " + fwVersion);
				}
				else {
					// Here fwVersion is still null, so the failure dialog after the try block is
					// shown as well.
					new LogoError(this, "extra.supportShowFWVersion.notAvailable", "Function not available", new String[]{hardwareName}, JOptionPane.WARNING_MESSAGE, 0).display();
				}

		} catch (Exception e) {
			// a failed read is reported below
			fwVersion = null;
		} finally {
			// Runs on success and failure alike, and nulling fDT makes the next load fetch a new
			// transfer.
			if (fDT != null) {
				fDT.closePort();
				fDT = null;
			}
		}
		if (fwVersion != null) {
			Log.println(Language.getString("extra.supportShowFWVersion.versionTitle", "FW version") + ": " + hardwareName + " " + fwVersion + addressSuffix);
		}
		else {
			new LogoError(this, "extra.supportShowFWVersion.failed", "Read FW version failed.", JOptionPane.WARNING_MESSAGE, 0).display();
		}
	}


	@Override
	public String getTitle() {
		return Language.getStringNoTilde("extra.showVersion", "FW Version");
	}

	@Override
	public String toString() {
		return getTitle();
	}
	
	
	@Override
	public boolean functionDisable() {
		return false;
	}

	@Override
	public boolean functionEnable() {
		return false;
	}
}
