/*
 * The view of a function-block diagram in its editor.
 */
package DE.allevel.ad.pdraw.standard;

import javax.swing.JComponent;

import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.StandardDrawingView;
import DE.allevel.ad.logo.app.View;
import DE.allevel.ad.pdraw.app.LogoComfort;

/**
 * The base view is built with no editor, so tool() and selectionChanged() below send both to
 * fEditor instead.
 */
@SuppressWarnings("serial")
public class LogoDrawingView extends StandardDrawingView implements View {

	private final LogoComfort fEditor;

	public LogoDrawingView(LogoComfort editor, int width, int height) {
		super(null, width, height);
		fEditor = editor;
	}

	public LogoComfort editor() {
		return fEditor;
	}

	public LogoComfort getEditor() {
		return fEditor;
	}

	public Tool tool() {
		// The editor's current tool wins; the base view's own tool is used only while the editor
		// has none.
		return fEditor.tool() != null ? fEditor.tool() : super.tool();
	}

	protected void selectionChanged() {
		fEditor.selectionChanged(this);
	}

	public LogoDrawing drawing() {
		// The cast holds only while the view shows a LogoDrawing; any other drawing throws a
		// ClassCastException here.
		return (LogoDrawing) super.drawing();
	}

	public JComponent getViewComponent() {
		return this;
	}

	/**
	 * The View interface's model is this same drawing.
	 */
	public LogoDrawing getModel() {
		return drawing();
	}
}
