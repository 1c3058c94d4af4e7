/*
 * Told when a border panel's resizable part opens or closes.
 */
package DE.allevel.ad.logo.app.comp;

public interface BorderPanelListener {

	void borderPanelChanged(BorderPanel borderPanel);
}
