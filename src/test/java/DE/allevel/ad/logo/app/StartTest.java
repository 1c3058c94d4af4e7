package DE.allevel.ad.logo.app;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Job 1: the start opens the main window with its standard toolbar panel. */
public class StartTest {

	@Test
	public void startOpensTheMainWindow() throws Exception {
		Application.main(new String[0]);
		Application application = Application.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(application.getApplicationSurface().getWindow().isShowing());
			assertTrue(application.getWindowManager().getToolbarPanel("Standard").isShowing());
		});
	}
}
