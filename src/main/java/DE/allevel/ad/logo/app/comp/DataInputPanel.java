/*
 * The input part of a dialog: it loads the model's values into its fields, checks them and stores
 * them back when the dialog is confirmed.
 */
package DE.allevel.ad.logo.app.comp;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class DataInputPanel extends JPanel {

	public abstract String getTitle();

	/** Loads the model's values into the fields; a panel that fills them when made has nothing to do. */
	public void loadFieldContents() {
	}

	/** False, after telling the user, when a field holds a value that cannot be stored. */
	public boolean checkFieldContents() {
		return true;
	}

	public abstract void storeFieldContents();
}
