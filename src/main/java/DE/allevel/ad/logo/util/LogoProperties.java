/*
 * The user's settings, read from logo.properties in the user's home folder.
 */
package DE.allevel.ad.logo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class LogoProperties {

	/**
	 * Made on the first call to instance(); that method is synchronized, so concurrent first calls
	 * still build one object.
	 */
	private static LogoProperties fInstance;

	private final Properties fProperties = new Properties();

	private LogoProperties() {
		File file = new File(System.getProperty("user.home"), "logo.properties");
		// Without the file, the properties stay empty and every lookup gives its default.
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				fProperties.load(in);
			} catch (Exception e) {
				Log.error(e, "cannot read " + file);
			}
		}
	}

	public static synchronized LogoProperties instance() {
		if (fInstance == null) fInstance = new LogoProperties();
		return fInstance;
	}

	public int getIntProperty(String key, int defaultValue) {
		try {
			// A missing key becomes "", and parsing it throws. So does a non-number such as "abc",
			// and both return defaultValue; " 42 " gives 42.
			return Integer.parseInt(fProperties.getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
