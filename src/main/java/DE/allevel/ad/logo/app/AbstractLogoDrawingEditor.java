/*
 * Base of the editors that show a drawing in a drawing view: the view, drawing and tool, the
 * status line and standard toolbar, the panels the editor mounts, and its menu manager.
 */
package DE.allevel.ad.logo.app;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;
import DE.allevel.ad.logo.app.comp.BorderPanel;

public abstract class AbstractLogoDrawingEditor extends Editor {

	protected DrawingView fView;
	protected Drawing fDrawing;
	protected Tool fTool;
	protected JComponent fStatusLine;
	protected JToolBar fStandardToolBar;
	protected BorderPanel fToolTreePanel;
	protected BorderPanel fLogWindow;
	protected MenuManager fMenuManager;
	protected Application fApplication;
	protected ApplicationSurface fApplicationWindow;
	protected boolean fActivated;

	protected abstract DrawingView createDrawingView();

	protected abstract Drawing createDrawing();

	/** Creates the drawing and attaches it to the view. */
	public abstract void initDrawing();

	/** Creates the status line and what hangs on it. */
	protected abstract void open();

	/** Called by the view when its selection changes. */
	public abstract void selectionChanged(DrawingView view);

	/** The size a new drawing view gets. */
	protected Dimension getDrawingViewSize() {
		return new Dimension(1600, 1200);
	}

	public DrawingView view() {
		return fView;
	}

	public Drawing drawing() {
		return fDrawing;
	}

	public Tool tool() {
		return fTool;
	}

	public JComponent getStatusLine() {
		return fStatusLine;
	}

	/** The information window that holds the messages, once the editor was activated. */
	public BorderPanel getLogWindow() {
		return fLogWindow;
	}
}
