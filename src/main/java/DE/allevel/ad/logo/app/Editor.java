/*
 * An editor of one kind of document: its own actions and undo history, its views, and how the
 * application starts, opens and activates it.
 */
package DE.allevel.ad.logo.app;

import java.io.File;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.ActionManager;
import DE.allevel.ad.logo.util.ProgressListener;

public abstract class Editor implements ActionOwner {

	private final ActionFactory fActionFactory = new ActionFactory(this);
	private final ActionManager fActionManager = new ActionManager(fActionFactory);

	public ActionFactory getActionFactory() {
		return fActionFactory;
	}

	public ActionManager getActionManager() {
		return fActionManager;
	}

	/** Builds the editor's menus and toolbars. */
	public abstract void init(Application application);

	/** Mounts the editor's views and tools into the window. */
	public abstract void activate(ApplicationSurface applicationWindow);

	public abstract View newDocument();

	public abstract View loadDocument(File file, ProgressListener progressListener);
}
