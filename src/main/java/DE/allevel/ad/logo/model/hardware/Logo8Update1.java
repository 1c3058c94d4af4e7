/*
 * The LOGO 8.1 hardware.
 */
package DE.allevel.ad.logo.model.hardware;

import java.util.List;

import DE.allevel.ad.logo.model.Hardware;

public class Logo8Update1 extends Hardware {

	/** The block types it runs beside those of the LOGO 7. */
	private static final List<String> BLOCK_TYPES = List.of("PWM", "MATH", "UDF");

	/** Shows its firmware version and runs its block types. */
	public boolean supports(String capability) {
		return new Logo7().supports(capability) || capability.startsWith("block.") && BLOCK_TYPES.contains(capability.substring(6));
	}

	public int getIntProperty(String key) {
		return "maxBlocks".equals(key) ? 400 : "dataTransferNumber".equals(key) ? 20 : 0;
	}

	public String getLocalizedName(boolean full) {
		return full ? "LOGO 8.1 controller" : "LOGO 8.1";
	}
}
