/*
 * Told when the network model gets another project file (loaded, or saved under a new name).
 */
package DE.allevel.ad.net;

import java.io.File;

public interface ModelFileListener {

	void modelFileChanged(File file);
}
