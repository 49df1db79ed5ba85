/*
 * Checks which percent escapes unescape decodes and which it leaves as they are.
 */
package com.branoren.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnescapeUtilTest {

	@Test
	public void decodesUnicodeAndByteEscapesInAnyHexCase() {
		assertEquals("天津,a b", UnescapeUtil.unescape("%u5929%u6d25%2Ca%20b"));
		// Only four hex digits follow %u, so the 5 stays literal; %25 becomes % and the output is
		// not scanned again.
		assertEquals("\u12345", UnescapeUtil.unescape("%u12345"));
		assertEquals("%41", UnescapeUtil.unescape("%2541"));
	}

	@Test
	public void leavesPercentSignsWithoutHexDigitsAsTheyAre() {
		String[] unchanged = { "100%", "%5", "%zz", "%u12", "%u12G4", "%１２" };
		for (String text : unchanged)
			assertEquals(text, UnescapeUtil.unescape(text));
	}
}
