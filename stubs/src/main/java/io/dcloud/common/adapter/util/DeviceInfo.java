package io.dcloud.common.adapter.util;

import android.content.Context;

/**
 * Stand-in for the host runtime: the application context, set by the host when it starts.
 */
public class DeviceInfo {
    public static Context sApplicationContext;
}
