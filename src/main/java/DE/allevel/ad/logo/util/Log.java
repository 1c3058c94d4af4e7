/*
 * The program's log: lines go to the standard output, errors to the standard error.
 */
package DE.allevel.ad.logo.util;

public class Log {

	public static void println(String text) {
		System.out.println(text);
	}

	public static void error(Throwable e, String message) {
		System.err.println(message);
		e.printStackTrace();
	}
}
