/*
 * Fulfils the ADBaseHandler contract with empty overrides, so lifecycle, ad-data and back events
 * pass through without effect.
 */
package io.dcloud.feature.ad.gm;

import android.content.Context;
import android.view.View;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

public class AdGMHandler extends ADBaseHandler {
    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateSplash(Context context, String appid, ICallBack callBack) {

        // No splash view is produced, whatever the appid or callback.
        return null;
    }

    @Override
    public boolean onSplashClose(View closeView) {

        // Reports the close as not handled for any view.
        return false;
    }

    @Override
    public void setAdData(String adpid, String slotId) {

    }

    @Override
    public void onBack() {

    }
}
