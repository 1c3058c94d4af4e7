/*
 * A text field for a dotted IPv4 address.
 */
package DE.allevel.ad.logo.dialog.comp;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class IPTextField extends JTextField {

	public static final String IP_PATTERN = "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)";

	public IPTextField() {
		super(15);
	}

	/** Shows the address; null or "" blanks the field. */
	public void setIP(String ip) {
		setText(ip == null ? "" : ip);
	}

	public String getIP() {
		return getText().trim();
	}

	public boolean isIPValid() {
		return getIP().matches(IP_PATTERN);
	}
}
