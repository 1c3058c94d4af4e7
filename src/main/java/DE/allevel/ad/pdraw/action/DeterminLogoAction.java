/*
 * Asks the owning LogoComfort to run determineLogo and then opens the message window. It opens the
 * window through the ShowMessageWindowAction obtained from the application's action factory. The
 * action is disabled in the net view, info window and tool palette contexts, and it always reports
 * that it needs a wait cursor.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.pdraw.app.LogoComfort;

import java.util.Vector;

/**
 * Zeigt das LOGO, welches dem aktuellen Programm am ähnlichsten ist.
 */
public class DeterminLogoAction extends LogoAction {

	private static final long serialVersionUID = -8912813774647383123L;

	public DeterminLogoAction() {
		
		// name ist der eindeutige Bezeichner der Aktion
		putValue(NAME, "determineLogo");
		putValue("textKey", "extra.determineLogo");
		// Icon der Aktion
		putValue(SMALL_ICON, Global.getIcon("Determin_LOGO.png"));

		// in diesen Tabs ist die Aktion deaktiviert:
		disabledContextVector = new Vector();
		disabledContextVector.add("active_panel_controller_id_net_view");
		disabledContextVector.add("active_panel_controller_id_info_window");
		disabledContextVector.add("active_panel_controller_id_tool_palette");
	}

	/**
	 * Zeigt das LOGO, welches dem aktuellen Programm am ähnlichsten ist.
	 * 
	 * @return boolean
	 */
	public boolean doIt() {
		((LogoComfort) getOwner()).determineLogo();
		// The message window is opened after determineLogo returns, so it appears once that call
		// has finished.
		openInfoWindow();
		return true;
	}
	
	/**
	 * Öffnet das InfoWindow
	 */
	private void openInfoWindow() {
		// The factory key is the full class name, and the result is cast directly to
		// ShowMessageWindowAction.
		final ShowMessageWindowAction showMessageWindowAction = 
			(ShowMessageWindowAction) Application.getInstance().getActionFactory().getAction("DE.allevel.ad.pdraw.action.ShowMessageWindowAction");
		
		showMessageWindowAction.openMsgWindow();		
	}
	
	@Override
	public boolean needsWaitCursor() {
		// Always true for this action.
		return true;
	}
}
