/*
 * Thrown after the user has already been told about a failure.
 */
package DE.allevel.ad.logo.util;

@SuppressWarnings("serial")
public class ExceptionAlreadyHandledException extends ProgramException {

	public ExceptionAlreadyHandledException() {
		super("already handled");
	}
}
