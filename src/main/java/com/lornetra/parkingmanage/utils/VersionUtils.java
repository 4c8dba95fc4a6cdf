/*
 * String helpers for version numbers: getExtensionName returns the text after the last dot, and
 * getVersion uses it to bump the final numeric segment; main runs both as a console demonstration.
 */
package com.lornetra.parkingmanage.utils;

public class VersionUtils {

    public static String notNUll(String value) {

        return value == null || value == "" || value.equals("") ? "" : value;
    }

    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            // With no dot, or with a dot as the last character, the input is returned unchanged.
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    public static String getVersion(String value) {

        String k = getExtensionName(value);
        // Precondition: value contains a dot and its last segment is a decimal integer; e.g.
        // "1.4.2" splits into "1.4" and 2, giving "1.4.3".
        String start = value.substring(0, value.lastIndexOf("."));
        int i = Integer.valueOf(k);
        i++;
        return start + "." + i;
    }

    public static void main(String[] args) {
        String str = "abc.txt";
        String str1 = "1.4.2";

        String k = getExtensionName(str);
        System.out.println(k);

        str1 = getVersion(str1);
        System.out.println(str1);

        String name = getExtensionName(str1);
        System.err.println(name);

    }


}
