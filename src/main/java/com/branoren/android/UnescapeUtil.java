package com.branoren.android;

/**
 * Decodes text as JavaScript's unescape does: "%uXXXX" and "%XX" become the character they
 * encode; everything else, a '%' that no hex digits follow included, passes through unchanged.
 */
public class UnescapeUtil {

	private static final String HEX_DIGITS = "0123456789abcdefABCDEF";

	public static String unescape(String src) {
		StringBuffer sb = new StringBuffer(src.length());
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			if (src.startsWith("%u", i) && isHex(src, i + 2, 4)) {
				sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
				i += 6;
			} else if (c == '%' && isHex(src, i + 1, 2)) {
				sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
				i += 3;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	// Whether the count characters from start exist and are all ASCII hex digits.
	private static boolean isHex(String s, int start, int count) {
		if (start + count > s.length())
			return false;
		for (int k = start; k < start + count; k++) {
			if (HEX_DIGITS.indexOf(s.charAt(k)) < 0)
				return false;
		}
		return true;
	}
}
