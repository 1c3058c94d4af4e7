/*
 * Shows the owner's drawing larger, by a quarter at a time.
 */
package DE.allevel.ad.pdraw.action;

import javax.swing.Action;

import CH.ifa.draw.standard.StandardDrawingView;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class ZoomInAction extends LogoAction {

	public ZoomInAction() {
		putValue(Action.NAME, Language.getStringNoTilde("view.zoomIn", "Zoom in"));
		putValue("textKey", "view.zoomIn");
	}

	public boolean doIt() {
		StandardDrawingView view = (StandardDrawingView) getDrawingView();
		// Each step multiplies the scale by 1.25: 1.0 becomes 1.25, then 1.5625.
		double scale = view.getScale() * 1.25;
		// A step that would pass 4 is dropped, not clamped. For example, 3.5 would become 4.375,
		// so the scale stays at 3.5.
		if (scale <= 4) view.setScale(scale);
		return false;
	}
}
