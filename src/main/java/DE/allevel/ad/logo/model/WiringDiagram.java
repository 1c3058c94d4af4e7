/*
 * The function-block diagram of one controller: the hardware it is made for.
 */
package DE.allevel.ad.logo.model;

public class WiringDiagram {

	private Hardware fHardware;

	public WiringDiagram(Hardware hardware) {
		fHardware = hardware;
	}

	public Hardware getHardware() {
		return fHardware;
	}

	public void setHardware(Hardware hardware) {
		fHardware = hardware;
	}
}
