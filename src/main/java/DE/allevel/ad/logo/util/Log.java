/*
 * The program's log: lines go to the standard output and, once an editor is set, to its message
 * window; errors go to the standard error.
 */
package DE.allevel.ad.logo.util;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.AbstractLogoDrawingEditor;

public class Log {

	private static final Log sInstance = new Log();

	private AbstractLogoDrawingEditor fEditor;

	public static Log getInstance() {
		return sInstance;
	}

	/** The editor whose message window shows the log. */
	public void setEditor(AbstractLogoDrawingEditor editor) {
		fEditor = editor;
	}

	public static void println(String text) {
		System.out.println(text);
		AbstractLogoDrawingEditor editor = sInstance.fEditor;
		if (editor != null && editor.getLogWindow() != null) {
			SwingUtilities.invokeLater(() -> editor.getLogWindow().getMessageArea().append(text + "\n"));
		}
	}

	public static void error(Throwable e, String message) {
		System.err.println(message);
		e.printStackTrace();
	}
}
