/*
 * Opens and closes the message window, and shows whether it is open.
 */
package DE.allevel.ad.pdraw.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.Application;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.BorderPanel;
import DE.allevel.ad.logo.app.comp.BorderPanelListener;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class ShowMessageWindowAction extends LogoAction implements BorderPanelListener {

	public ShowMessageWindowAction() {
		putValue(Action.NAME, Language.getStringNoTilde("view.messageWindow", "Message window"));
		putValue("textKey", "view.messageWindow");
		putValue(Action.SHORT_DESCRIPTION, Language.getStringNoTilde("view.messageWindow", "Message window"));
	}

	private BorderPanel messageWindow() {
		return Application.getInstance().getWindowManager().getBorderPanel("Project.Infowindow");
	}

	public void setSelected(boolean selected) {
		putValue(Action.SELECTED_KEY, selected);
	}

	public boolean doIt() {
		messageWindow().setOpened(!messageWindow().isOpened());
		return true;
	}

	/** Opens the message window, so that what was just written to it is seen. */
	public void openMsgWindow() {
		messageWindow().setOpened(true);
	}

	public void borderPanelChanged(BorderPanel borderPanel) {
		setSelected(borderPanel.isOpened());
	}
}
