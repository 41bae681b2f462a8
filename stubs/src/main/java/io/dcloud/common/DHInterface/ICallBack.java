package io.dcloud.common.DHInterface;

/**
 * Stand-in for the host runtime: a callback the host hands to a part.
 */
public interface ICallBack {
    Object onCallBack(int type, Object args);
}
