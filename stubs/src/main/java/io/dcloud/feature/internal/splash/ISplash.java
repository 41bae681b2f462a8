package io.dcloud.feature.internal.splash;

import android.graphics.Bitmap;

import io.dcloud.common.DHInterface.ICallBack;

/**
 * Stand-in for the host runtime: a splash view that a legacy handler gives the host.
 */
public interface ISplash {
    void setCallBack(ICallBack callBack);

    void setNameText(String name);

    void setImageBitmap(Bitmap bitmap);

    default void setAppid(String appid) {
    }
}
