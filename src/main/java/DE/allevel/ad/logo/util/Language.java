/*
 * Texts of the program. A text is the given default with {0}, {1}.. filled from the arguments;
 * keys used without a default come from Language.properties.
 */
package DE.allevel.ad.logo.util;

import java.io.InputStream;
import java.util.Properties;

public class Language {

	private static Properties fTexts;

	public static String getString(String key) {
		if (fTexts == null) {
			fTexts = new Properties();
			try (InputStream in = Language.class.getResourceAsStream("/Language.properties")) {
				if (in != null) fTexts.load(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fTexts.getProperty(key, key);
	}

	public static String getString(String key, String defaultText, Object... args) {
		String text = defaultText;
		for (int i = 0; i < args.length; i++) {
			text = text.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return text;
	}

	/** The text without the '~' that marks a mnemonic. */
	public static String getStringNoTilde(String key, String defaultText) {
		return getString(key, defaultText).replace("~", "");
	}
}
