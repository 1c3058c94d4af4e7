/*
 * Opens a closed parameter box or closes an open one; undo turns it back.
 */
package DE.allevel.ad.pdraw.action;

import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.pdraw.figures.ArrowFigure;

@SuppressWarnings("serial")
public class HideShowAction extends UndoableAction {

	private ArrowFigure fArrowFigure;
	private boolean fShowBeforeClick;

	/** The arrow of the box, as it is before the click. */
	public void setArrowImageBeforeClick(ArrowFigure arrowFigure) {
		fArrowFigure = arrowFigure;
		fShowBeforeClick = arrowFigure.isShow();
	}

	public boolean doIt() {
		fArrowFigure.setShow(!fShowBeforeClick);
		return true;
	}

	public void undoIt() {
		fArrowFigure.setShow(fShowBeforeClick);
	}
}
