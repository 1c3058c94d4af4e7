/*
 * The addresses a Modbus data transfer may use: the local ones of the hardware and the Modbus
 * registers of the remote device. The device-type flag is kept as the caller gives it; the
 * Modbus ranges do not depend on it.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.util.List;
import java.util.Map;

import DE.allevel.ad.logo.model.Hardware;

public class ModbusDataTransferAddressHandler {

	/** The last address of each type; the first is that of ModbusDataTransferTable.getStartAddress. */
	static final Map<String, Integer> LAST = Map.ofEntries(Map.entry("V", 850), Map.entry("VW", 849), Map.entry("M", 64), Map.entry("Q", 20),
			Map.entry("I", 24), Map.entry("AI", 8), Map.entry("AQ", 8), Map.entry("AM", 64), Map.entry("Coil", 65535), Map.entry("DI", 65535),
			Map.entry("HR", 65535), Map.entry("IR", 65535));

	private final Hardware fHardware;
	private final ModbusDataTransferTable fTable = new ModbusDataTransferTable();

	public ModbusDataTransferAddressHandler(Hardware hardware, boolean isAddressHandlerDevtype) {
		fHardware = hardware;
	}

	private static final List<String> REMOTE_TYPES = List.of("Coil", "DI", "HR", "IR");

	/**
	 * Whether the text is "TYPE#number", of a local type or a remote one as asked, with a number in
	 * the type's range, for a hardware that exchanges data.
	 */
	public boolean isLegal(String address, boolean local) {
		String[] parts = address.split("#");
		if (parts.length != 2 || !LAST.containsKey(parts[0]) || REMOTE_TYPES.contains(parts[0]) == local || !parts[1].matches("\\d{1,5}") || fHardware.getIntProperty("dataTransferNumber") == 0) return false;
		int number = Integer.parseInt(parts[1]);
		return number >= fTable.getStartAddress(parts[0]) && number <= LAST.get(parts[0]);
	}
}
