/*
 * Where a byte lies in the range of a mapped parameter: its first, a middle or its last byte.
 */
package DE.allevel.ad.logo.dialog.comp;

public enum Position {
	TOP, MIDDLE, BOTTOM
}
