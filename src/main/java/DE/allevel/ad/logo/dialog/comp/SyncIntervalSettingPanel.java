/*
 * The interval in which a client connection exchanges its data: the default one, or one of the
 * user's in milliseconds.
 */
package DE.allevel.ad.logo.dialog.comp;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import DE.allevel.ad.logo.app.comp.IntegerJTextField;
import DE.allevel.ad.logo.model.EthernetConnection;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class SyncIntervalSettingPanel extends JPanel {

	private final JCheckBox fCustomized = new JCheckBox(Language.getString("ethernet.syncInterval.customized", "Own sync interval (ms)"));
	private final IntegerJTextField fInterval = new IntegerJTextField();

	public SyncIntervalSettingPanel(EthernetConnection connection) {
		fInterval.setMin(1);
		fInterval.setMax(65535);
		fCustomized.setSelected(connection.isCustomizedInterval());
		fCustomized.addItemListener(e -> fInterval.setEnabled(fCustomized.isSelected()));
		fInterval.setEnabled(fCustomized.isSelected());
		add(fCustomized);
		add(fInterval);
	}

	public void setInterval(int interval) {
		fInterval.setText(String.valueOf(interval));
	}

	/** The user's interval, or the default one when none of the user's is chosen or readable. */
	public int getInterval() {
		try {
			return isCustomizedInterval() ? Integer.parseInt(fInterval.getText().trim()) : EthernetConnection.DEFAULT_SYNC_INTERVAL;
		} catch (NumberFormatException e) {
			return EthernetConnection.DEFAULT_SYNC_INTERVAL;
		}
	}

	public boolean isCustomizedInterval() {
		return fCustomized.isSelected();
	}
}
