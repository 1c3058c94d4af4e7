/*
 * The variable memory bytes of one local address and the parameters mapped onto each of them.
 */
package DE.allevel.ad.logo.dialog.comp;

import java.util.ArrayList;
import java.util.List;

import DE.allevel.ad.logo.model.BlockVMMappingInfo.Param2VMInfo;

public class AddressMapping {

	private final List<Param2VMInfo> fInfos;
	private final int[] fByteAddress;

	public AddressMapping(List<Param2VMInfo> infos, int[] byteAddress) {
		fInfos = infos;
		fByteAddress = byteAddress;
	}

	public int[] getByteAddress() {
		return fByteAddress;
	}

	/** The mapped parameters whose range holds the byte. */
	public List<Param2VMInfo> getInfoList(int byteAddress) {
		List<Param2VMInfo> list = new ArrayList<Param2VMInfo>();
		for (Param2VMInfo info : fInfos) {
			if (byteAddress >= info.address && byteAddress < info.address + info.length) list.add(info);
		}
		return list;
	}

	/** TOP for the parameter's first byte, BOTTOM for its last, MIDDLE between, null outside. */
	public Position getPosition(Param2VMInfo info, int byteAddress) {
		if (byteAddress == info.address) return Position.TOP;
		if (byteAddress == info.address + info.length - 1) return Position.BOTTOM;
		return byteAddress > info.address && byteAddress < info.address + info.length ? Position.MIDDLE : null;
	}
}
