/*
 * A file that has a name but has not been saved yet.
 */
package DE.allevel.ad.logo.util;

import java.io.File;

@SuppressWarnings("serial")
public class UntitledFile extends File {

	public UntitledFile(String name) {
		super(name);
	}
}
