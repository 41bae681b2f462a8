/*
 * Robolectric tests for AdKsHandler: each pull creates a handler, gives it an adpid and slot id,
 * and requests ads with a listener that records success or the failure code in a shared results
 * list. They check that bad input fails synchronously, that a played splash sends its two stat
 * reports, and that the splash view is made once and closes once.
 */
package io.dcloud.feature.ad.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import io.dcloud.common.util.TestUtil;
import io.dcloud.example.Host;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdKsHandlerTest {
    /**
     * JUnit builds a new test object per test, so this list starts empty in each test while
     * collecting results from every pull inside one test.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The adpid is always adpid-1 and the app id app-1; only the activity and slot id vary.
     */
    private AdKsHandler pull(Activity activity, String slotId) {
        AdKsHandler handler = new AdKsHandler();
        handler.setAdData("adpid-1", slotId);
        handler.pullAds(activity, "app-1", new ADBaseHandler.OnAdsRequestListener() {
            @Override
            public void success(ADBaseHandler h) {
                results.add("success");
            }

            @Override
            public void fail(ADBaseHandler h) {
                // The failure code is read from the handler's result JSON, so the list shows
                // entries such as fail -9999.
                results.add("fail " + h.getResult().optInt("code"));
            }
        });
        return handler;
    }

    @Test
    public void badSlotIdsAndX86FailAtOnce() {
        Activity activity = Host.start();
        pull(activity, "");
        pull(activity, "abc");
        pull(activity, "0");
        String abi = Build.CPU_ABI;
        // Build.CPU_ABI is a static final field, so the test sets it through reflection and
        // restores it afterwards for other tests.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        pull(activity, "123");
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        // The check runs with no idling, so all four failures must have been reported
        // synchronously.
        assertEquals(List.of("fail -9999", "fail -9999", "fail -9999", "fail -9999"), results);
    }

    @Test
    public void splashShowsOnceReportsStatsAndFinishesOnce() throws Exception {
        // The reports list is static; clearing it keeps reports from other tests out of the
        // comparison.
        TestUtil.PointTime.reports.clear();
        List<String> events = Host.play(AdKsHandler.class.getName(), "1", "123", "app-1");
        assertEquals(List.of("pullAds success", "splash callback 1 app-1"), events);
        // The stat reports arrive after play returns, so the test waits before checking them.
        Thread.sleep(300);
        // Two reports are expected, with actions 40 and 41 and otherwise identical fields.
        assertEquals(List.of("tid=75 action=40 appid=app-1 adid=adid-1 appKey=app-1 slotId=123 adpid=adpid-1",
                "tid=75 action=41 appid=app-1 adid=adid-1 appKey=app-1 slotId=123 adpid=adpid-1"), TestUtil.PointTime.reports);
    }

    @Test
    public void viewIsMadeOnceAndCloseWaits4500ms() {
        Activity activity = Host.start();
        // The test stores app-1 under the key ks in the dcloud-ads preferences before pulling.
        activity.getSharedPreferences("dcloud-ads", 0).edit().putString("ks", "app-1").commit();
        AdKsHandler handler = pull(activity, "123");
        Host.idle(Duration.ZERO);
        View splash = handler.onCreateSplash(activity, "app-1", (type, args) -> results.add("closed " + args));
        // A second call must return the same view instance rather than building a new one.
        assertSame(splash, handler.onCreateSplash(activity, "app-1", (type, args) -> results.add("closed " + args)));
        ADKsSplashView view = (ADKsSplashView) splash;
        assertEquals(1, view.getImgContainer().getChildCount());
        view.getImgContainer().removeAllViews();
        // With the image container emptied and the pull just made, closing must not call the close
        // callback yet.
        handler.onSplashClose(splash);
        assertEquals(List.of("success"), results);
        // Moving the pull time 4500 ms into the past lets the next close go through.
        view.setPullTime(System.currentTimeMillis() - 4500);
        handler.onSplashClose(splash);
        handler.onSkippedAd();
        // After the close, skip and show-end must add nothing, so the callback runs exactly once.
        handler.onAdShowEnd();
        assertEquals(List.of("success", "closed app-1"), results);
        // The result must carry tid 75, the slot id and the media id used in the pull.
        assertEquals("75", handler.getResult().optString("tid"));
        assertEquals("123", handler.getResult().optString("slotId"));
        assertEquals("app-1", handler.getResult().optString("mediaId"));
    }
}
