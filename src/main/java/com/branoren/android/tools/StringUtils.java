/*
 * Static null-safe string helpers: one tests for null or blank text, the other swaps null for an
 * empty string.
 */
package com.branoren.android.tools;

public class StringUtils {
    public StringUtils() {
    }

    public static boolean isEmpty(String str) {
        boolean result = false;
        if (null == str)
            result = true;
        else if ((str.trim()).equals(""))
            result = true;
        return result;
    }
    public static String wrapString(String source){
        String result;

        if(source==null)
            result = "";
        else
            result = source;

        return result;
    }
}
