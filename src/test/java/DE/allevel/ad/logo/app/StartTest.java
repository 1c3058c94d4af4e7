/*
 * Starts the whole program through Application.main with no arguments, then runs the checks on the
 * event thread. invokeAndWait queues the checks behind the events the start has already queued,
 * and an assertion that fails inside it is rethrown from invokeAndWait and fails the test.
 */
package DE.allevel.ad.logo.app;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import DE.allevel.ad.net.NetworkDrawingEditor;
import DE.allevel.ad.net.NetworkProject;

/** The start opens the main window with its standard toolbar, project tree, network view, status line and message window. */
public class StartTest {

	@Test
	public void startOpensTheMainWindow() throws Exception {
		Application.main(new String[0]);
		Application application = Application.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(application.getApplicationSurface().getWindow().isShowing());
			assertTrue(application.getWindowManager().getToolbarPanel("Standard").isShowing());
			NetworkDrawingEditor editor = NetworkProject.getInstance().getNetworkDrawingEditor();
			assertTrue(editor.view().isShowing());
			assertTrue(editor.getStatusLine().isShowing());
			assertTrue(NetworkProject.getInstance().getNetworkProjectTreeTool().getNetworkProjectTree().isShowing());
			// The message area is reached through the window manager's border panel under the key
			// "Project.Infowindow".
			assertTrue(application.getWindowManager().getBorderPanel("Project.Infowindow").getMessageArea().isShowing());
		});
	}
}
