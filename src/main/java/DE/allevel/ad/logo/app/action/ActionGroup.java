/*
 * A named group of action keys for a menu or toolbar; an entry is an action key, a sub-group or
 * null for a separator.
 */
package DE.allevel.ad.logo.app.action;

import java.util.Arrays;
import java.util.List;

public class ActionGroup {

	private final String fName;
	private final List<Object> fEntries;

	public ActionGroup(String name, Object... entries) {
		fName = name;
		fEntries = Arrays.asList(entries);
	}

	public String getName() {
		return fName;
	}

	public List<Object> getEntries() {
		return fEntries;
	}
}
