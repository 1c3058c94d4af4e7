/*
 * What the application knows of an editor kind: its class and the file type it loads and saves.
 */
package DE.allevel.ad.logo.app;

public interface EditorInfo {

	String getEditorClassName();

	/** The extension of the editor's files, with its dot. */
	String getFileExtension();
}
