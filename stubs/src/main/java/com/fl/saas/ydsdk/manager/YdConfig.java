package com.fl.saas.ydsdk.manager;

import android.content.Context;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * the SDK's configuration. It keeps the app id and the personal-ad switch it was given.
 */
public class YdConfig {
    private static final YdConfig instance = new YdConfig();
    public String appId;
    public boolean personalized = true;

    public static YdConfig getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setPersonalizedState(boolean personalized) {
        this.personalized = personalized;
    }
}
