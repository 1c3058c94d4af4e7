/*
 * Checks the static helpers of the util package directly, with no program started.
 */
package DE.allevel.ad.logo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The rules that discovery, messages and file names rest on. */
public class UtilRulesTest {

	@Test
	public void addressBecomesIntMostSignificantByteFirst() {
		// The octets 192, 168, 0 and 1 become the bytes C0, A8, 00 and 01 from the highest byte
		// down; the result is negative as an int.
		assertEquals(0xC0A80001, IPV4Utils.getInstance().formatToInt("192.168.0.1"));
	}

	@Test
	public void textFillsArgumentsAndDropsTilde() {
		// {0} is filled with the argument 32.
		assertEquals("at most 32 devices", Language.getString("k", "at most {0} devices", 32));
		assertEquals("Show version", Language.getStringNoTilde("k", "~Show version"));
	}

	@Test
	public void fileNamesAndExtensions() {
		// The extension runs from the last dot and keeps the dot; stripping removes only that last
		// part.
		assertEquals(".lsc", Util.getFileExtension("a.b.lsc"));
		assertEquals("a.b", Util.stripFileExtension("a.b.lsc"));
		assertFalse(Util.isFileNameValid("a/b"));
		assertFalse(Util.isFileNameValid(" "));
	}
}
