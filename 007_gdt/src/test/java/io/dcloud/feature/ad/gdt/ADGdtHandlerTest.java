/*
 * Drives ADGdtHandler under Robolectric. pull() stores the app key in the dcloud-ads preferences
 * under gdt, sets the slot, pulls ads and records each listener outcome in results. splash()
 * builds the splash view and adds it to Host.container. The tests cover the empty-slot and
 * empty-key paths, SDK setup running once, splash close timing, the reported points and the show
 * count, and the full-screen flag. StandIn.failCode is static, so tearDown resets it after each
 * test.
 */
package io.dcloud.feature.ad.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;

import io.dcloud.common.util.TestUtil;
import io.dcloud.example.Host;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ADGdtHandlerTest {
    /**
     * Shared by pull() and splash() within a test, so the order of all outcomes can be asserted as
     * one list.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @After
    public void tearDown() {
        StandIn.failCode = 0;
    }

    private ADGdtHandler pull(String slotId, String appKey) {
        activity = Host.start();
        // commit() writes synchronously, so the key is stored before pullAds runs.
        activity.getSharedPreferences("dcloud-ads", Context.MODE_PRIVATE).edit().putString("gdt", appKey).commit();
        ADGdtHandler handler = new ADGdtHandler();
        handler.setAdData("adpid-1", slotId);
        handler.pullAds(activity, "app-1", new ADBaseHandler.OnAdsRequestListener() {
            @Override
            public void success(ADBaseHandler h) {
                results.add("success");
            }

            @Override
            public void fail(ADBaseHandler h) {
                results.add("fail " + h.getResult().optInt("code"));
            }
        });
        Host.idle(Duration.ZERO);
        return handler;
    }

    private View splash(ADGdtHandler handler) {
        // The close callback records its args, which the tests expect to be the app id app-1.
        View view = handler.onCreateSplash(activity, "app-1", (type, args) -> results.add("closed " + args));
        Host.container.addView(view);
        return view;
    }

    @Test
    public void pullChecksTheSlotInitialisesOnceWithAKeyAndReports() {
        // Clears the init manager and the SDK app id so this test sees the first initialisation.
        ReflectionHelpers.setStaticField(GDTAdInitManager.class, "manager", null);
        GDTAdSdk.appId = null;
        // An empty slot fails with -9999, and an empty key reports success but leaves appId null.
        // The 4001 pull then sets up the SDK with key-1, and key-2 on the next pull is ignored
        // because setup has already run.
        pull("", "key-1");
        pull("slot-1", "");
        assertNull(GDTAdSdk.appId);
        StandIn.failCode = 4001;
        pull("slot-1", "key-1");
        StandIn.failCode = 0;
        pull("slot-1", "key-2");
        assertEquals("key-1", GDTAdSdk.appId);
        assertEquals(List.of("fail -9999", "success", "fail 4001", "success"), results);
    }

    @Test
    public void splashShowsReportsAndClosesOnce() throws Exception {
        TestUtil.PointTime.reports.clear();
        // Host.play with type 1 runs a pull and then a splash, and the splash callback gets 1 and
        // the app id.
        List<String> events = Host.play(ADGdtHandler.class.getName(), "1", "slot-1", "app-1");
        assertEquals(List.of("pullAds success", "splash callback 1 app-1"), events);
        // Point reports arrive after a delay, so the test waits before reading them. The first 16
        // characters of each hold tid 67, with action 40 and then 41.
        Thread.sleep(300);
        assertEquals(List.of("tid=67 action=40", "tid=67 action=41"),
                List.of(TestUtil.PointTime.reports.get(0).substring(0, 16), TestUtil.PointTime.reports.get(1).substring(0, 16)));
        // One show is counted under the key adpid-1_gdt in ad_show_count.
        assertEquals(1, activity().getSharedPreferences("ad_show_count", 0).getInt("adpid-1_gdt", 0));
    }

    private static Activity activity() {
        return (Activity) Host.container.getContext();
    }

    @Test
    public void closeRules() {
        // The app is ready before the ad: the splash waits for the ad's own end.
        ADGdtHandler handler = pull("slot-1", "key-1");
        View view = splash(handler);
        Host.idle(Duration.ofMillis(100));
        // A close call 100 ms in records nothing yet, and closed app-1 appears only after the
        // clock runs 5 s more.
        handler.onSplashClose(view);
        assertEquals(List.of("success"), results);
        Host.idle(Duration.ofSeconds(5));
        assertEquals(List.of("success", "closed app-1"), results);
        // No ad and 4.5 s passed: closes at once; a close the SDK asked for earlier closes too.
        StandIn.failCode = 4001;
        handler = pull("slot-1", "key-1");
        view = splash(handler);
        // Moves the pull start 4.5 s back so that onSplashClose sees that time as already passed.
        handler.pullBeginTime -= 4500;
        handler.onSplashClose(view);
        // At this point results holds success, closed app-1, fail 4001, closed app-1. The fourth
        // entry is the single close, and the size check shows no second one.
        assertEquals("closed app-1", results.get(3));
        assertEquals(4, results.size());
        // The result keeps tid 67 even after a failed pull.
        assertEquals("67", handler.getResult().optString("tid"));
    }

    @Test
    public void fullScreenFlagHidesTheBottomBar() {
        ADGdtHandler handler = pull("slot-1", "key-1");
        // _fs_ is stored after the pull but before the splash is built, so the new splash view can
        // read it.
        activity.getSharedPreferences("_adio.dcloud.feature.ad.dcloud.ADHandler", Context.MODE_PRIVATE).edit().putString("_fs_", "1").commit();
        AdGdtSplashView view = (AdGdtSplashView) splash(handler);
        assertEquals(View.GONE, view.bottomIcon.getVisibility());
    }
}
