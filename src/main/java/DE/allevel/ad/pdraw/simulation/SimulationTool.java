/*
 * The tool while the diagram is simulated: figures are selected by click, a click on an input
 * block switches it (a push button is on while pressed), and the popup on a binary output forces
 * it or ends its forcing. The binary outputs follow their inputs over uncut connections. Ending
 * the simulation tells the listeners.
 */
package DE.allevel.ad.pdraw.simulation;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.SelectionTool;
import DE.allevel.ad.logo.app.action.LogoAction;
import DE.allevel.ad.logo.app.comp.LogoJPopupMenu;
import DE.allevel.ad.logo.model.BinaryOutBlockConnector;
import DE.allevel.ad.logo.model.Block;
import DE.allevel.ad.logo.model.OutBlockConnector;
import DE.allevel.ad.logo.util.Language;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputAction;
import DE.allevel.ad.pdraw.action.ForceBinaryOutputDisableAction;
import DE.allevel.ad.pdraw.figures.BlockFigure;
import DE.allevel.ad.pdraw.figures.ConnectionFigure;
import DE.allevel.ad.pdraw.figures.OutputIfcFigure;
import DE.allevel.ad.pdraw.standard.LogoDrawing;
import DE.allevel.ad.pdraw.standard.LogoDrawingView;

public class SimulationTool extends SelectionTool {

	private final Vector<SimulationEndListener> fSimulationEndListener = new Vector<SimulationEndListener>();
	private final LogoDrawing fDrawing;
	/** The push button held down, or null. */
	private BinaryOutBlockConnector fPressed;

	public SimulationTool(LogoDrawing drawing) {
		fDrawing = drawing;
	}

	/** Joins each binary output to the outputs at its block's inputs. */
	public void activate() {
		for (Figure figure : fDrawing.getFigures()) {
			if (figure instanceof BlockFigure && ((BlockFigure) figure).getBlock().getOutput() instanceof BinaryOutBlockConnector) {
				((BinaryOutBlockConnector) ((BlockFigure) figure).getBlock().getOutput()).setInputs(new ArrayList<BinaryOutBlockConnector>());
			}
		}
		for (Figure figure : fDrawing.getFigures()) {
			if (!(figure instanceof ConnectionFigure) || ((ConnectionFigure) figure).isCut()) continue;
			OutBlockConnector from = ((ConnectionFigure) figure).getOutput().getBlockConnector();
			OutBlockConnector to = ((ConnectionFigure) figure).getTarget().getBlock().getOutput();
			if (from instanceof BinaryOutBlockConnector && to instanceof BinaryOutBlockConnector) ((BinaryOutBlockConnector) to).getInputs().add((BinaryOutBlockConnector) from);
		}
	}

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
			LogoJPopupMenu menu = new LogoJPopupMenu(Language.getString("force.title", "Force"), force, disable);
			// Hidden as an item is chosen, it repaints the view after the item's action.
			menu.addPropertyChangeListener("visible", event -> view.repaint());
			menu.show(view, e.getX(), e.getY());
			return;
		}
		if (figure instanceof BlockFigure && "I".equals(((BlockFigure) figure).getBlock().getType())) {
			Block block = ((BlockFigure) figure).getBlock();
			BinaryOutBlockConnector input = (BinaryOutBlockConnector) block.getOutput();
			boolean button = block.getSimulationParameter() != null && block.getSimulationParameter().isPushButton();
			input.setValue(button || !input.getValue());
			fPressed = button ? input : null;
			view.repaint();
		}
		super.mouseDown(e, x, y);
	}

	public void mouseUp(MouseEvent e, int x, int y) {
		if (fPressed != null) fPressed.setValue(false);
		fPressed = null;
		((LogoDrawingView) e.getSource()).repaint();
		super.mouseUp(e, x, y);
	}

	/** Ends the simulation: the listeners are told and forget. */
	public void deactivate() {
		for (SimulationEndListener listener : new Vector<SimulationEndListener>(fSimulationEndListener)) listener.simulationDeactivated();
		fSimulationEndListener.clear();
		for (Figure figure : fDrawing.getFigures()) {
			if (figure instanceof BlockFigure && ((BlockFigure) figure).getBlock().getOutput() instanceof BinaryOutBlockConnector) {
				((BinaryOutBlockConnector) ((BlockFigure) figure).getBlock().getOutput()).setInputs(null);
			}
		}
	}
}
