/*
 * Stand-in for the drawing framework (no registry serves it): what the mouse does in a view.
 */
package CH.ifa.draw.framework;

import java.awt.event.MouseEvent;

public interface Tool {

	default void activate() {
	}

	default void deactivate() {
	}

	/** The editor that holds the tool was activated. */
	default void editorActivated(Object editor) {
	}

	void mouseDown(MouseEvent e, int x, int y);

	default void mouseDrag(MouseEvent e, int x, int y) {
	}

	default void mouseUp(MouseEvent e, int x, int y) {
	}
}
