/*
 * Opens the collapsed parameter boxes of all BlockFigures in the current drawing. For each figure
 * whose arrow figure exists and is not shown, doIt runs a fresh HideShowAction and records the
 * figure in expandedList. undoIt walks that list and toggles back only those still shown. Both
 * methods end with checkDamage on the owner's view.
 */
package DE.allevel.ad.pdraw.action;

import CH.ifa.draw.framework.Figure;

import DE.allevel.ad.logo.app.action.ActionManager;
import DE.allevel.ad.logo.app.action.UndoableAction;
import DE.allevel.ad.logo.util.Global;
import DE.allevel.ad.pdraw.app.LogoComfort;
import DE.allevel.ad.pdraw.figures.BlockFigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Öffnet alle Parameterfenster der Blöcke auf der aktuellen Page.
 * 
 */
public class ExpandParameterBoxAction extends UndoableAction {

	private static final long serialVersionUID = 1L;

	// die aufgeklappten Blockfiguren werden für das Undo gemerkt
	private List<BlockFigure> expandedList;

	/**
	 * Konstruktor
	 */
	public ExpandParameterBoxAction() {
		expandedList = new ArrayList<BlockFigure>();
		putValue(NAME, "ExpandParameterBoxAction");
		putValue("textKey", "parameterBox.expandParameterBox");
		putValue(SMALL_ICON, Global.getIcon("ExpandParameters.png"));
	}

	public boolean doIt() {
		// A list of its own for each run, so that undo affects only figures opened by that run.
		expandedList = new ArrayList<BlockFigure>();
		ArrayList<BlockFigure> blockFigureList = new ArrayList<BlockFigure>();
		final LogoComfort comfort = (LogoComfort) getOwner();
		final Vector<Figure> allFigures = comfort.drawing().getFigures();
		
		for (Iterator<Figure> iter = allFigures.iterator(); iter.hasNext();) {
			Figure figure = iter.next();
			if (figure instanceof BlockFigure) {
				blockFigureList.add((BlockFigure) figure);
			}
		}
		// With no BlockFigure in the drawing, nothing is toggled and checkDamage is skipped.
		if (blockFigureList != null && !blockFigureList.isEmpty()) {
			BlockFigure blockFigure;
			ActionManager actionManager;
			HideShowAction hideShowAction;
			for (Iterator<BlockFigure> iter = blockFigureList.iterator(); iter.hasNext();) {
				blockFigure = iter.next();
				// Example: four block figures, one without an arrow figure and one already shown,
				// lead to two toggles and two entries in expandedList.
				if (blockFigure.getArrowFigure() != null && !blockFigure.getArrowFigure().isShow()) {
					expandedList.add(blockFigure);
					actionManager = getOwner().getActionManager();
					hideShowAction = new HideShowAction();
					// The HideShowAction gets the owner of the action manager's factory rather
					// than this action's owner.
					hideShowAction.setOwner(actionManager.getActionFactory().getOwner());
					hideShowAction.setArrowImageBeforeClick(blockFigure.getArrowFigure());
					// Called directly, so each toggle is part of this action rather than a
					// separate step.
					hideShowAction.doIt();
				}
			}
			blockFigureList.clear();
			comfort.view().checkDamage();
		}
		return true;
	}

	/**
	 * Jedes HideShowAction der Fenster, die von der Klasse expand geöffnet wurden wird aufgerufen und der UndoStack
	 * wird nicht weiter belastet.
	 */
	public void undoIt() {
		if (expandedList.isEmpty()) {
			return;
		}
		BlockFigure blockFigure;
		ActionManager actionManager;
		HideShowAction hideShowAction;
		LogoComfort comfort = (LogoComfort) getOwner();
		for (Iterator<BlockFigure> iter = expandedList.iterator(); iter.hasNext();) {
			blockFigure = iter.next();
			// Figures closed again since doIt are skipped, so undo does not reopen them.
			if (blockFigure.getArrowFigure() != null && blockFigure.getArrowFigure().isShow()) {

				actionManager = getOwner().getActionManager();
				hideShowAction = new HideShowAction();
				hideShowAction.setOwner(actionManager.getActionFactory().getOwner());
				hideShowAction.setArrowImageBeforeClick(blockFigure.getArrowFigure());

				hideShowAction.doIt();

			}
		}
		// Called even when no figure needed toggling back, as long as the list was not empty.
		comfort.view().checkDamage();
	}
}
