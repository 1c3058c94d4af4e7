/*
 * Stand-in for the drawing framework (no registry serves it): kinds of clipboard contents.
 */
package CH.ifa.draw.util;

public enum CopyDataType {
	DEVICE_FIGURE, BLOCK_FIGURE
}
