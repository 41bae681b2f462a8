package io.dcloud.api.custom.base;

/**
 * Stand-in for the host runtime: hears what a custom adapter, loader or ad reports, by name.
 */
public interface UniAdCallBack {
    void onEvent(String event, Object... values);
}
