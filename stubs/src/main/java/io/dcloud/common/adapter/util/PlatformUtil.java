package io.dcloud.common.adapter.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the host runtime: opens a file of the app's assets, or null when there is none.
 */
public class PlatformUtil {
    public static InputStream getInputStream(String path, int type) {
        try {
            return DeviceInfo.sApplicationContext.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
