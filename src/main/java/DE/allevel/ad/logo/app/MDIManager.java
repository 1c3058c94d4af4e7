/*
 * The document views open in the application's window area, each in a window of its own with its
 * editor's toolbar and status line; the one whose window was last opened or activated is the
 * active one.
 */
package DE.allevel.ad.logo.app;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class MDIManager {

	private final Vector<View> fViews = new Vector<View>();

	public List<View> getViews() {
		return fViews;
	}

	/** Shows the view in its window, opening one when it has none; true when a window was opened. */
	public boolean addView(View view) {
		fViews.remove(view);
		fViews.add(view);
		JComponent component = view.getViewComponent();
		Window window = SwingUtilities.getWindowAncestor(component);
		boolean opened = window == null;
		if (opened) {
			JDialog dialog = new JDialog(Application.getInstance().getApplicationSurface().getWindow(), String.valueOf(view.getModel()));
			dialog.add(new JScrollPane(component));
			dialog.add(((AbstractLogoDrawingEditor) view.getEditor()).getStatusLine(), BorderLayout.SOUTH);
			if (((AbstractLogoDrawingEditor) view.getEditor()).fStandardToolBar != null) dialog.add(((AbstractLogoDrawingEditor) view.getEditor()).fStandardToolBar, BorderLayout.NORTH);
			dialog.setSize(800, 600);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowActivated(WindowEvent e) {
					if (fViews.remove(view)) fViews.add(view);
				}

				public void windowClosed(WindowEvent e) {
					removeView(view);
					dialog.getContentPane().removeAll();
				}
			});
			window = dialog;
		}
		window.setVisible(true);
		window.toFront();
		return opened;
	}

	public void removeView(View view) {
		fViews.remove(view);
	}

	/** The active view, or null when none is open. */
	public View getActiveTopLevelView() {
		return fViews.isEmpty() ? null : fViews.lastElement();
	}
}
