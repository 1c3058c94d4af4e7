/*
 * The main window of the program.
 */
package DE.allevel.ad.logo.app;

import java.awt.Window;

import javax.swing.JFrame;

public class ApplicationSurface {

	private final JFrame fWindow;

	public ApplicationSurface(String title) {
		fWindow = new JFrame(title);
		// Closing the main window ends the program, unlike the document dialogs, which are only
		// disposed.
		fWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public Window getWindow() {
		return fWindow;
	}

	/**
	 * Returns the same object as getWindow, typed as a JFrame for its content pane and menu bar.
	 */
	public JFrame getFrame() {
		return fWindow;
	}
}
