/*
 * The program: its start, main window, window manager and application-wide actions.
 */
package DE.allevel.ad.logo.app;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.action.ActionFactory;
import DE.allevel.ad.logo.app.action.ActionGroup;
import DE.allevel.ad.logo.app.action.ActionManager;
import DE.allevel.ad.logo.dialog.comp.ProgressIndicator;
import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;
import DE.allevel.ad.pdraw.app.FupEditorInfo;
import DE.allevel.ad.pdraw.standard.LogoDrawing;

public class Application implements ActionOwner {

	private static Application fInstance;

	private final ActionFactory fActionFactory = new ActionFactory(this);
	private final ActionManager fActionManager = new ActionManager(fActionFactory);
	private ApplicationSurface fSurface;
	private WindowManager fWindowManager;
	private final MDIManager fMDIManager = new MDIManager();
	private Editor fDefaultEditor;
	private final ApplicationMenuManager fMenuManager = new ApplicationMenuManager(this);

	public static synchronized Application getInstance() {
		if (fInstance == null) fInstance = new Application();
		return fInstance;
	}

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> getInstance().start(args.length > 0 ? new File(args[0]) : null));
	}

	/** Builds and shows the main window with the network view, of a new project or of the file. */
	void start(File projectFile) {
		fSurface = new ApplicationSurface(ApplicationUtil.getName());
		fWindowManager = new WindowManager(fSurface);
		fWindowManager.getToolbarPanel("Standard");
		NetworkDrawingEditor editor = NetworkProject.getInstance().getNetworkDrawingEditor();
		editor.init(this);
		editor.newDocument();
		NetworkProject.getInstance().getNetworkProjectTreeTool().createProjectTree(editor.drawing().getNetworkModel());
		editor.activate(fSurface);
		fSurface.getFrame().add(editor.getStatusLine(), BorderLayout.SOUTH);
		fSurface.getFrame().setSize(1024, 768);
		fSurface.getFrame().setVisible(true);
		if (projectFile != null) loadDocument(projectFile, true);
	}

	/** Opens a diagram file in a diagram view, or a network project file in the network view. */
	public void loadDocument(File file, boolean withProgress) {
		FupEditorInfo diagramInfo = new FupEditorInfo();
		if (file.getName().endsWith(diagramInfo.getFileExtension())) {
			for (View view : fMDIManager.getViews()) {
				if (view.getModel() instanceof LogoDrawing && file.equals(((LogoDrawing) view.getModel()).getFile())) {
					fMDIManager.addView(view);
					return;
				}
			}
			fMDIManager.addView(createView(diagramInfo.getEditorClassName(), false).getEditor().loadDocument(file, null));
			return;
		}
		NetworkDrawingEditor editor = NetworkProject.getInstance().getNetworkDrawingEditor();
		ProgressIndicator indicator = withProgress ? new ProgressIndicator(fSurface.getWindow()) : null;
		editor.loadDocument(file, indicator);
		editor.activate(fSurface);
	}

	/** A new document view of a new editor of that class; show opens it in the window area. */
	public View createView(String editorClassName, boolean show) {
		try {
			Editor editor = (Editor) Class.forName(editorClassName).getDeclaredConstructor().newInstance();
			editor.init(this);
			View view = editor.newDocument();
			if (show) fMDIManager.addView(view);
			return view;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(editorClassName, e);
		}
	}

	/** The editor of the diagrams that belong to no device. */
	public Editor getDefaultEditor() {
		if (fDefaultEditor == null) {
			fDefaultEditor = createView(new FupEditorInfo().getEditorClassName(), false).getEditor();
		}
		return fDefaultEditor;
	}

	public ApplicationMenuManager getMenuManager() {
		return fMenuManager;
	}

	/** The actions of the standard toolbar. */
	public ActionGroup getToolbarActionGroup() {
		return new ActionGroup("Standard", "OpenAction", "SaveDrawingAction", "UndoAction", "RedoAction");
	}

	/** The tab of the main window in front; the program has the project tab alone. */
	public String getActiveTabName() {
		return "Project";
	}

	public MDIManager getActiveMDIManager() {
		return fMDIManager;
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
