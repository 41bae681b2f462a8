/*
 * Receives requests and responses from the WeChat open SDK, passes each to
 * FeatureMessageDispatcher, then finishes. onCreate resolves the app id and lets
 * IWXAPI.handleIntent route the launching intent to onReq or onResp. In multi-process mode, each
 * callback is packed into a Bundle tagged by a "style" key and sent as a local broadcast on an
 * action that carries the transaction id. Otherwise, only a show-message request or a mini-program
 * launch response with extra text relaunches the app's launcher activity with that text.
 */
package io.dcloud.feature.aol.wm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.ProcessMediator;
import io.dcloud.common.DHInterface.FeatureMessageDispatcher;
import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.common.adapter.util.SP;

/**
 * The callbacks and onCreate are final, so a subclass can't change how intents are routed or when
 * the activity finishes.
 */
public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appid = AndroidResources.getMetaValue("WX_APPID");
        // Fall back to the app id stored with the ad configuration when the manifest has none
        if(TextUtils.isEmpty(appid)){
            appid = SP.getBundleData(this,"dcloud-ads", "wm");
        }
        // handleIntent parses the launching intent and calls onReq or onResp on this activity;
        // an intent it can't handle calls neither, so the activity finishes here.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        FeatureMessageDispatcher.dispatchMessage(baseReq);
        if (ProcessMediator.isMultiProcess) {
            // Forward the request to the waiting process as a local broadcast
            Intent intent = new Intent();
            String action;
            // A null or empty transaction uses the bare action; transaction "t1" gives
            // "mediator_process_result_actiont1", so only a receiver registered for that exact
            // suffix matches.
            if (TextUtils.isEmpty(baseReq.transaction)) {
                action = "mediator_process_result_action";
            } else {
                action = "mediator_process_result_action" + baseReq.transaction;
            }
            intent.setAction(action);
            Bundle bundle = new Bundle();
            // The "style" value separates request bundles from the response bundles that onResp
            // sends under the same "result" extra.
            bundle.putString("style", "BaseReq");
            baseReq.toBundle(bundle);
            intent.putExtra("result", bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }else {
            // Only COMMAND_SHOWMESSAGE_FROM_WX is acted on; any other request type goes straight
            // to finish.
            switch (baseReq.getType()) {
                case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                    ShowMessageFromWX.Req showMessageFromWXReq = (ShowMessageFromWX.Req) baseReq;
                    // The cast expects the message's media object to be a WXAppExtendObject, whose
                    // extInfo is handed to the launcher activity as "WX_SHOW_MESSAGE".
                    WXAppExtendObject extendObject = (WXAppExtendObject) showMessageFromWXReq.message.mediaObject;
                    Intent mainActivityIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    mainActivityIntent.putExtra("WX_SHOW_MESSAGE", extendObject.extInfo);
                    mainActivityIntent.putExtra("__launcher__", "miniProgram");
                    // NEW_DOCUMENT lets the launcher activity open as its own task entry rather
                    // than stacking on this callback activity.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(mainActivityIntent);
                    break;
            }
        }
        // Runs for every request in both modes, so this activity never stays on screen after a
        // callback.
        finish();
    }


    @Override
    public final void onResp(BaseResp baseResp) {
        FeatureMessageDispatcher.dispatchMessage(baseResp);
        if (ProcessMediator.isMultiProcess) {
            // Forward the response to the waiting process as a local broadcast
            Intent intent = new Intent();
            String action;
            if (TextUtils.isEmpty(baseResp.transaction)) {
                action = "mediator_process_result_action";
            } else {
                action = "mediator_process_result_action" + baseResp.transaction;
            }
            intent.setAction(action);

            Bundle bundle = new Bundle();
            bundle.putString("style", "BaseResp");
            baseResp.toBundle(bundle);
            intent.putExtra("result", bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }else {
            // Only mini-program launch responses are acted on, and an empty extMsg launches
            // nothing.
            switch (baseResp.getType()) {
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                    if (!TextUtils.isEmpty(extMsg)) {
                        Intent mainActivityIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        mainActivityIntent.putExtra("WX_SHOW_MESSAGE", extMsg);
                        mainActivityIntent.putExtra("__launcher__", "miniProgram");
                        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(mainActivityIntent);
                    }
                    break;
            }
        }
        // Zero enter and exit animations let the activity close without a visible transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
