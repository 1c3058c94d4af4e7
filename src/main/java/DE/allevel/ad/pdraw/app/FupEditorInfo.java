/*
 * The function-block diagram editor and its diagram files.
 */
package DE.allevel.ad.pdraw.app;

import DE.allevel.ad.logo.app.EditorInfo;

public class FupEditorInfo implements EditorInfo {

	public String getEditorClassName() {
		return LogoComfort.class.getName();
	}

	public String getFileExtension() {
		return ".lsc";
	}
}
