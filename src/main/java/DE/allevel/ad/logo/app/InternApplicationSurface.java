/*
 * A surface inside another window; an editor activated on it has no information window or
 * standard toolbar of its own.
 */
package DE.allevel.ad.logo.app;

public class InternApplicationSurface extends ApplicationSurface {

	public InternApplicationSurface(String title) {
		super(title);
	}
}
