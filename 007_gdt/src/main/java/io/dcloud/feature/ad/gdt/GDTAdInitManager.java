/*
 * Keeps a single process-wide manager that initializes the SDK once, with the app key read from
 * configuration, and then applies the personalized-ad setting. When the key is empty, init returns
 * without marking itself done, so the next call tries again. getAppKey returns "" until a key has
 * been read.
 */
package io.dcloud.feature.ad.gdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AolSplashUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GDTAdInitManager {
    private static GDTAdInitManager manager;
    private String appKey = "";
    /**
     * Set only after GDTAdSdk.init has run with a non-empty key.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    public static GDTAdInitManager getInstance() {
        if (manager == null) {
            synchronized (GDTAdInitManager.class) {
                if (manager == null) {
                    manager = new GDTAdInitManager();
                }
            }
        }
        return manager;
    }

    private GDTAdInitManager() {

    }

    public void init(Context context) {
        if(!isInit.get()){
            //进行初始化操作
            appKey = AolSplashUtil.getAppKey("UNIAD_GDT_APPID",
                                                 "gdt");
            if(PdrUtil.isEmpty(appKey)){
                return;
            }
            GDTAdSdk.init(context, appKey);
            isInit.set(true);
            setPersonalAd(AdUtils.isPersonalAdEnable(context));
        }

    }

    public String getAppKey(){
        return appKey;
    }

    public void setPersonalAd(boolean enable) {
        // An enabled flag passes 0 and a disabled flag passes 1, the inverse of the boolean.
        GlobalSetting.setPersonalizedState(!enable?1:0);
    }


}
