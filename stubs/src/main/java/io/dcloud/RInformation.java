package io.dcloud;

import android.content.Context;

/**
 * Stand-in for the host runtime: looks a resource up by type and name in the app's package.
 */
public class RInformation {
    public static int getInt(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
