/*
 * How an input block acts in simulation: as a push button, on only while held, or as a switch.
 */
package DE.allevel.ad.logo.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SimulationParameter implements Serializable {

	private boolean fPushButton;

	public SimulationParameter(boolean pushButton) {
		fPushButton = pushButton;
	}

	public boolean isPushButton() {
		return fPushButton;
	}

	public void setPushButton(boolean pushButton) {
		fPushButton = pushButton;
	}
}
