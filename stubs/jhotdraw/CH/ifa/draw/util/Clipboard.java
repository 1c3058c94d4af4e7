/*
 * Stand-in for the drawing framework (no registry serves it): the program's own clipboard.
 */
package CH.ifa.draw.util;

import java.util.EnumMap;

public class Clipboard {

	private static final Clipboard fClipboard = new Clipboard();

	private final EnumMap<CopyDataType, Object> fContents = new EnumMap<CopyDataType, Object>(CopyDataType.class);

	public static Clipboard getClipboard() {
		return fClipboard;
	}

	public void setContents(CopyDataType type, Object contents) {
		fContents.put(type, contents);
	}

	public Object getContents(CopyDataType type) {
		return fContents.get(type);
	}
}
