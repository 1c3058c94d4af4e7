/*
 * The network view editor and its project files.
 */
package DE.allevel.ad.pdraw.app;

import DE.allevel.ad.logo.app.EditorInfo;
import DE.allevel.ad.net.NetworkDrawingEditor;

public class NetworkProjectEditorInfo implements EditorInfo {

	public String getEditorClassName() {
		return NetworkDrawingEditor.class.getName();
	}

	public String getFileExtension() {
		return ".lnp";
	}
}
