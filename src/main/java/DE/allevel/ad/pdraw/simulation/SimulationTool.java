/*
 * The tool while the diagram is simulated: figures are selected by click, and the popup on a
 * binary output forces it or ends its forcing. Ending the simulation tells the listeners.
 */
package DE.allevel.ad.pdraw.simulation;

import java.awt.event.MouseEvent;
import java.util.Vector;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.SelectionTool;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.LogoJPopupMenu;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputAction;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputDisableAction;
import DE.allevel.ad.pdraw.figures.OutputIfcFigure;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

public class SimulationTool extends SelectionTool {

	private final Vector<SimulationEndListener> fSimulationEndListener = new Vector<SimulationEndListener>();

	public void addSimulationEndListener(SimulationEndListener listener) {
		fSimulationEndListener.add(listener);
	}

	public Vector<SimulationEndListener> getSimulationEndListener() {
		return fSimulationEndListener;
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		LogoDrawingView view = (LogoDrawingView) e.getSource();
		Figure figure = view.drawing().findFigure(x, y);
		if (e.isPopupTrigger() && figure instanceof OutputIfcFigure && ((OutputIfcFigure) figure).getBlockConnector().getSignalType() == 0) {
			view.clearSelection();
			view.addToSelection(figure);
			LogoAction force = new ForceBinaryOutputAction();
			LogoAction disable = new ForceBinaryOutputDisableAction();
			force.setOwner(view.getEditor());
			disable.setOwner(view.getEditor());
			new LogoJPopupMenu(Language.getString("force.title", "Force"), force, disable).show(view, e.getX(), e.getY());
			return;
		}
		super.mouseDown(e, x, y);
	}

	/** Ends the simulation: the listeners are told and forget. */
	public void deactivate() {
		for (SimulationEndListener listener : new Vector<SimulationEndListener>(fSimulationEndListener)) listener.simulationDeactivated();
		fSimulationEndListener.clear();
	}
}
