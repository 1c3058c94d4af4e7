/*
 * Shows the owner's drawing smaller, by a quarter at a time.
 */
package DE.allevel.ad.pdraw.action;

import javax.swing.Action;

import CH.ifa.draw.standard.StandardDrawingView;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class ZoomOutAction extends LogoAction {

	public ZoomOutAction() {
		putValue(Action.NAME, Language.getStringNoTilde("view.zoomOut", "Zoom out"));
		putValue("textKey", "view.zoomOut");
	}

	public boolean doIt() {
		StandardDrawingView view = (StandardDrawingView) getDrawingView();
		// Each step divides the scale by 1.25. From 1.0 the steps give 0.8, 0.64, 0.512, 0.4096,
		// 0.32768 and 0.262144.
		double scale = view.getScale() / 1.25;
		// A step below 0.25 is dropped, not clamped. From 0.262144 the next value would be 0.2097,
		// so the scale stays unchanged.
		if (scale >= 0.25) view.setScale(scale);
		return false;
	}
}
