/*
 * Chooses the hardware of the diagram; it runs when the status line's hardware is clicked.
 */
package DE.allevel.ad.pdraw.action;

import javax.swing.Action;

import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.util.HardwareClickedListener;

@SuppressWarnings("serial")
public class SelectLogoAction extends LogoAction implements HardwareClickedListener {

	public SelectLogoAction() {
		putValue(Action.NAME, Language.getStringNoTilde("extra.selectLogo", "Select LOGO"));
		putValue("textKey", "extra.selectLogo");
	}

	public void hardwareClicked() {
		if (isEnabled()) getOwner().getActionManager().invokeAction(this);
	}

	public boolean doIt() {
		return false;
	}
}
