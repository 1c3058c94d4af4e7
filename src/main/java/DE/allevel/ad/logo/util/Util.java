/*
 * Small helpers for file names and windows.
 */
package DE.allevel.ad.logo.util;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import DE.allevel.ad.logo.app.comp.StandardViewContainerPanel;

public class Util {

	/** A name that can stand as a file name: not empty, no path or reserved characters. */
	public static boolean isFileNameValid(String name) {
		return name != null && !name.trim().isEmpty() && !name.matches(".*[\\\\/:*?\"<>|].*");
	}

	/** The extension with its dot, e.g. ".lsc", or "" when there is none. */
	public static String getFileExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot);
	}

	public static String stripFileExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	/** Packs the window that holds the component. */
	public static void pack(Component component) {
		Window window = SwingUtilities.getWindowAncestor(component);
		if (window != null) window.pack();
	}

	/** Makes the view container that the mouse was pressed in the selected one. */
	public static void activatePanelController(MouseEvent e) {
		StandardViewContainerPanel panel = (StandardViewContainerPanel) SwingUtilities.getAncestorOfClass(StandardViewContainerPanel.class, e.getComponent());
		if (panel != null) panel.setSelected();
	}
}
