package io.dcloud.api.custom.type.splash;

import android.view.ViewGroup;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the host runtime: a custom loader whose ad the host shows in a container.
 */
public abstract class UniAdCustomSplashLoader extends UniAdCustomBaseLoader {
    public abstract void show(ViewGroup container);
}
