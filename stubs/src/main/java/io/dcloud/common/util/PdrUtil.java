package io.dcloud.common.util;

import android.graphics.Color;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the host runtime's string helpers.
 */
public class PdrUtil {
    /**
     * The host decodes the text it is given; this stand-in hands it back as it is.
     */
    public static String dealString(String text) throws UnsupportedEncodingException {
        return text;
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /**
     * A colour such as "#FF0000"; -1 when the text is no colour.
     */
    public static int stringToColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static boolean isDeviceRootDir(String path) {
        return path.startsWith("/");
    }
}
