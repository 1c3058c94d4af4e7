/*
 * The document views open in the application's window area, the last opened being the active one.
 */
package DE.allevel.ad.logo.app;

import java.util.List;
import java.util.Vector;

public class MDIManager {

	private final Vector<View> fViews = new Vector<View>();

	public List<View> getViews() {
		return fViews;
	}

	public void addView(View view) {
		fViews.remove(view);
		fViews.add(view);
	}

	public void removeView(View view) {
		fViews.remove(view);
	}

	/** The active view, or null when none is open. */
	public View getActiveTopLevelView() {
		return fViews.isEmpty() ? null : fViews.lastElement();
	}
}
