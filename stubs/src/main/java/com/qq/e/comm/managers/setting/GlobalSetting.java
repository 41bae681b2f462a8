package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the GDT ad SDK (com.qq.e), which can't be had here:
 * process-wide settings.
 */
public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }
}
