/*
 * A controller type that a diagram is made for.
 */
package DE.allevel.ad.logo.model;

public abstract class Hardware {

	/** The name shown to the user; with the order number when full is true. */
	public abstract String getLocalizedName(boolean full);

	public String toString() {
		return getLocalizedName(false);
	}
}
