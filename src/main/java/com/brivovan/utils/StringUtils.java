package com.brivovan.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String clearHtmlTag(String s) {
        return s == null ? null : s.replaceAll("<[^>]*>", "");
    }

    /** True when url contains any of parts. */
    public static boolean isTargetUrl(String url, String[] parts) {
        for (String part : parts) {
            if (url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** True when url contains all of parts. */
    public static boolean isTargetUrlAll(String url, String[] parts) {
        for (String part : parts) {
            if (!url.contains(part)) {
                return false;
            }
        }
        return true;
    }
}
