/*
 * Told when an editor has loaded a view in the background.
 */
package DE.allevel.ad.logo.app;

public interface IViewLoadedListener {

	void viewLoaded(View view);
}
