/*
 * Robolectric tests for the WeChat callback relay: each test builds the intent the WeChat SDK
 * would send, a request or a mini-program response bundle plus token, content, SDK version,
 * package and checksum extras, launches a subclass of AbsWXCallbackActivity with it, and checks
 * what happened. In both modes the message reaches the FeatureMessageDispatcher listener
 * registered in setUp. In multi-process mode a local broadcast whose action carries the
 * transaction also follows. In single-process mode the launcher activity is started with the
 * message. The relay must be finishing after every launch.
 */
package io.dcloud.feature.aol.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.dcloud.ProcessMediator;
import io.dcloud.common.DHInterface.FeatureMessageDispatcher;
import io.dcloud.common.adapter.util.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsWXCallbackActivityTest {
    /**
     * Concrete subclass that the tests launch; it adds nothing to AbsWXCallbackActivity.
     */
    public static class WXEntryActivity extends AbsWXCallbackActivity {
    }

    /**
     * Collects dispatched messages and received broadcasts in arrival order, for comparison with
     * the expected lists.
     */
    private final List<String> seen = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields are set before each test, so every test starts in single-process mode with
        // the test application as context.
        DeviceInfo.sApplicationContext = app;
        ProcessMediator.isMultiProcess = false;
        // Requests are tagged "req" and anything else "resp", followed by the transaction, so both
        // the kind and the order of dispatched messages can be checked.
        FeatureMessageDispatcher.registerListener(m -> seen.add(m instanceof BaseReq
                ? "req " + ((BaseReq) m).transaction : "resp " + ((BaseResp) m).transaction));
        // The app's launch activity, which the relay starts again.
        ComponentName main = new ComponentName(app, Activity.class);
        // Both the component and its MAIN/LAUNCHER filter are added, so a launcher query resolves
        // to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Starts the relay with the intent WeChat sends, and gives what it started in turn.
     */
    private Intent relay(String kind, String transaction, String message) {
        // A request carries the text as the app-extend object's extInfo; a response carries it in
        // extMsg.
        Bundle bundle = new Bundle();
        if ("req".equals(kind)) {
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.message = new WXMediaMessage(new WXAppExtendObject(message, (String) null));
            req.transaction = transaction;
            req.toBundle(bundle);
        } else {
            WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
            resp.extMsg = message;
            resp.transaction = transaction;
            resp.toBundle(bundle);
        }
        // The checksum is computed from the same content "c", SDK version and package put in the
        // extras beside it, so all four must stay in step.
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "c")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("c", Build.SDK_INT, "com.tencent.mm"));
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs whatever the relay posted before finishing is checked.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Gives null when the relay started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void requestAndResponseAreDispatched() {
        relay("req", "t1", "hello");
        relay("resp", "t2", "");
        assertEquals(List.of("req t1", "resp t2"), seen);
    }

    @Test
    public void multiProcessBroadcastsKeyedByTransaction() {
        // The filter listens on the bare action and on the action with "t2" appended, one per
        // transaction used below.
        ProcessMediator.isMultiProcess = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction() + " " + intent.getBundleExtra("result").getString("style"));
            }
        };
        IntentFilter filter = new IntentFilter("mediator_process_result_action");
        filter.addAction("mediator_process_result_actiont2");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        // In multi-process mode no activity is started; an empty transaction gives the bare
        // action, and each broadcast's result bundle names BaseReq or BaseResp as style.
        assertNull(relay("req", "", "hello"));
        assertNull(relay("resp", "t2", "from mini"));
        assertEquals(List.of("req ", "mediator_process_result_action BaseReq",
                "resp t2", "mediator_process_result_actiont2 BaseResp"), seen);
    }

    @Test
    public void singleProcessRelaunchesTheAppWithTheMessage() {
        // The relaunch must target the registered launcher activity and carry the message and the
        // "miniProgram" launcher marker.
        Intent main = relay("req", "t1", "hello");
        assertEquals(Activity.class.getName(), main.getComponent().getClassName());
        assertEquals("hello", main.getStringExtra("WX_SHOW_MESSAGE"));
        assertEquals("miniProgram", main.getStringExtra("__launcher__"));
        assertEquals("from mini", relay("resp", "t2", "from mini").getStringExtra("WX_SHOW_MESSAGE"));
        // A response with an empty extMsg starts no activity.
        assertNull(relay("resp", "t3", ""));
    }
}
