/*
 * Copies the selected figures of the diagram, whole blocks with what belongs to them, to the
 * clipboard; undo puts back what the clipboard held before.
 */
package DE.allevel.ad.pdraw.action;

import java.util.Vector;

import javax.swing.Action;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureSelection;
import CH.ifa.draw.util.Clipboard;
import CH.ifa.draw.util.CopyDataType;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.logo.util.Language;

@SuppressWarnings("serial")
public class CopyAction extends UndoableAction {

	private Vector<Figure> fFigures = new Vector<Figure>();
	private Object fFormerContents;

	public CopyAction() {
		putValue(Action.NAME, Language.getStringNoTilde("edit.copy", "Copy"));
		putValue("textKey", "edit.copy");
	}

	/** Takes the figures that own the selected ones. */
	public boolean prepareAction() {
		fFigures = new Vector<Figure>();
		for (Figure figure : getDrawingView().selection()) {
			Figure owner = figure.getConstraint().getTopLevelConstraint().getFigure();
			if (!fFigures.contains(owner)) fFigures.add(owner);
		}
		return true;
	}

	public boolean doIt() {
		if (fFigures.isEmpty()) return false;
		fFormerContents = Clipboard.getClipboard().getContents(CopyDataType.BLOCK_FIGURE);
		Clipboard.getClipboard().setContents(CopyDataType.BLOCK_FIGURE, new FigureSelection(fFigures));
		return true;
	}

	public void undoIt() {
		Clipboard.getClipboard().setContents(CopyDataType.BLOCK_FIGURE, fFormerContents);
	}
}
