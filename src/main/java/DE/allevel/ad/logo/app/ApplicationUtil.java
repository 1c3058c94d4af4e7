/*
 * Facts about the program.
 */
package DE.allevel.ad.logo.app;

import DE.allevel.ad.logo.util.Language;

public class ApplicationUtil {

	public static String getName() {
		// The main window's title, read under the key application.name with a default text.
		return Language.getString("application.name", "Network planner");
	}
}
