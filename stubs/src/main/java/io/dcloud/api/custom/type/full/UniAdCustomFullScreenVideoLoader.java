package io.dcloud.api.custom.type.full;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the host runtime: a custom loader whose ad the host shows in an activity.
 */
public abstract class UniAdCustomFullScreenVideoLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);
}
