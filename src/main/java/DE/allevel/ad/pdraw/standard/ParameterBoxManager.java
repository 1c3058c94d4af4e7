/*
 * Knows the arrows of the parameter boxes of all open diagrams, and closes the boxes that have
 * nothing left to show.
 */
package DE.allevel.ad.pdraw.standard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import DE.allevel.ad.pdraw.figures.ArrowFigure;

public class ParameterBoxManager {

	private static final ParameterBoxManager fInstance = new ParameterBoxManager();

	private final Set<ArrowFigure> fArrowFigures = Collections.newSetFromMap(new WeakHashMap<ArrowFigure, Boolean>());

	public static ParameterBoxManager getInstance() {
		return fInstance;
	}

	public void addArrowFigure(ArrowFigure arrowFigure) {
		fArrowFigures.add(arrowFigure);
	}

	/** Puts the boxes whose block's parameter has no item left, e.g. after a delete, in hide state. */
	public void checkBlocksInHideState() {
		for (ArrowFigure arrowFigure : fArrowFigures) {
			if (arrowFigure.getBlockFigure().getBlock().getParameter().getItems().isEmpty()) arrowFigure.setShow(false);
		}
	}
}
