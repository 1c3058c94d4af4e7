/*
 * Error of the program itself.
 */
package DE.allevel.ad.logo.util;

@SuppressWarnings("serial")
public class ProgramException extends Exception {

	public ProgramException(String message) {
		super(message);
	}
}
