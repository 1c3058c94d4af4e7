/*
 * The LOGO 7 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import java.util.List;

import DE.allevel.ad.logo.model.Hardware;

public class Logo7 extends Hardware {

	/** The block types it runs, as capabilities "block." + type. */
	static final List<String> BLOCK_TYPES = List.of("I", "Q", "M", "AI", "AQ", "AM", "AND", "OR", "NOT", "NAND", "NOR", "XOR", "TON", "TOF", "CNT", "MSG");

	/** Shows its firmware version and runs its block types. */
	public boolean supports(String capability) {
		return "supportShowFWVersion".equals(capability) || capability.startsWith("block.") && BLOCK_TYPES.contains(capability.substring(6));
	}

	public int getIntProperty(String key) {
		return "maxBlocks".equals(key) ? 200 : 0;
	}

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 7 controller" : "LOGO 7";
	}
}
