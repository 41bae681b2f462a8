package io.dcloud.sdk.core.util;

/**
 * Stand-in for the host runtime: the message of an error code.
 */
public class AOLErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5014:
                return "no container or activity to show the ad in";
            case -5008:
                return "the ad is not loaded";
            case 200000:
                return "no ad";
            default:
                return "error " + code;
        }
    }
}
