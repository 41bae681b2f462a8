package io.dcloud.example.wxapi;

import io.dcloud.feature.aol.wm.AbsWXCallbackActivity;

/**
 * The app's WeChat callback activity, which WeChat starts with its request or response.
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
