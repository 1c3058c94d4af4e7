/*
 * The program: its start, main window, window manager and application-wide actions.
 */
package DE.allevel.ad.logo.app;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.ActionManager;

public class Application implements ActionOwner {

	private static Application fInstance;

	private final ActionFactory fActionFactory = new ActionFactory(this);
	private final ActionManager fActionManager = new ActionManager(fActionFactory);
	private ApplicationSurface fSurface;
	private WindowManager fWindowManager;

	public static synchronized Application getInstance() {
		if (fInstance == null) fInstance = new Application();
		return fInstance;
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> getInstance().start());
	}

	/** Builds and shows the main window. */
	void start() {
		fSurface = new ApplicationSurface(ApplicationUtil.getName());
		fWindowManager = new WindowManager(fSurface);
		fWindowManager.getToolbarPanel("Standard");
		fSurface.getFrame().setSize(1024, 768);
		fSurface.getFrame().setVisible(true);
	}

	public ActionFactory getActionFactory() {
		return fActionFactory;
	}

	public ActionManager getActionManager() {
		return fActionManager;
	}

	public ApplicationSurface getApplicationSurface() {
		return fSurface;
	}

	public WindowManager getWindowManager() {
		return fWindowManager;
	}
}
