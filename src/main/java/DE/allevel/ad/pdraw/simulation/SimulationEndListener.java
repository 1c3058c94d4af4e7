/*
 * Told when the simulation ends.
 */
package DE.allevel.ad.pdraw.simulation;

public interface SimulationEndListener {

	void simulationDeactivated();
}
