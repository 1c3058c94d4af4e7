/*
 * Told how far a long task has come.
 */
package DE.allevel.ad.logo.util;

public interface ProgressListener {

	void setValue(int value);
}
