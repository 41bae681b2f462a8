/*
 * Drives AdHwHandler under Robolectric through a shared listener that logs either success or the
 * failure code into results. The tests cover a played splash with its point reports, an empty
 * slot, a load that outlasts the timeout, and one handler pulled twice. StandIn.delay is static,
 * and tearDown clears it so a slow load does not carry into other tests.
 */
package io.dcloud.feature.ad.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.dcloud.common.util.TestUtil;
import io.dcloud.example.Host;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AdHwHandlerTest {
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        StandIn.delay = 0;
    }

    private final ADBaseHandler.OnAdsRequestListener listener = new ADBaseHandler.OnAdsRequestListener() {
        @Override
        public void success(ADBaseHandler h) {
            results.add("success");
        }

        @Override
        public void fail(ADBaseHandler h) {
            results.add("fail " + h.getResult().optInt("code"));
        }
    };

    private AdHwHandler pull(String slotId) {
        AdHwHandler handler = new AdHwHandler();
        handler.setAdData("adpid-1", slotId);
        handler.pullAds(Host.start(), "app-1", listener);
        return handler;
    }

    @Test
    public void splashShowsInTheViewReportsStatsAndCloses() throws Exception {
        TestUtil.PointTime.reports.clear();
        List<String> events = Host.play(AdHwHandler.class.getName(), "1", "slot-1", "app-1");
        assertEquals(List.of("pullAds success", "splash callback 1 app-1"), events);
        Thread.sleep(300);
        // Reports land after a delay. Both carry tid 130; the first has action 40 and app-1, and
        // the second has action 41.
        assertTrue(TestUtil.PointTime.reports.get(0).startsWith("tid=130 action=40 appid=app-1"));
        assertTrue(TestUtil.PointTime.reports.get(1).startsWith("tid=130 action=41"));
    }

    @Test
    public void emptySlotFailsAtOnceAndTimeoutReportsOnce() {
        pull("");
        // The empty slot fails with -9999 before anything is idled.
        assertEquals(List.of("fail -9999"), results);
        // With a 5000 ms delay and 10 s idled, the pull yields one fail -9 and no later success.
        // The result still names tid 130 and the slot.
        StandIn.delay = 5000;
        AdHwHandler handler = pull("slot-1");
        Host.idle(Duration.ofSeconds(10));
        assertEquals(List.of("fail -9999", "fail -9"), results);
        assertEquals("130", handler.getResult().optString("tid"));
        assertEquals("slot-1", handler.getResult().optString("slotId"));
    }

    @Test
    public void aSecondPullOnTheSameHandlerReportsItsOwnResult() {
        AdHwHandler handler = pull("slot-1");
        Host.idle(Duration.ZERO);
        // Reuses the handler after its first success. Each pull reports once, which gives two
        // successes.
        handler.pullAds(Host.start(), "app-1", listener);
        Host.idle(Duration.ofSeconds(10));
        assertEquals(List.of("success", "success"), results);
    }
}
