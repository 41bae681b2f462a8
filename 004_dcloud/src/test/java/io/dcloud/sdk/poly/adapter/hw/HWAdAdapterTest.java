/*
 * Robolectric tests for the HW adapter: they drive splash, interstitial, reward and feed ads
 * through the Host helper and compare the recorded callback names against expected lists.
 * Host.events and StandIn.delay are static and shared, so each test either clears or resets them,
 * and the expected lists depend on that order.
 */
package io.dcloud.sdk.poly.adapter.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.huawei.hms.ads.HwAds;

import io.dcloud.example.Host;
import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HWAdAdapterTest {
    /**
     * The adapter is passed to Host.play by class name, so this string must match the adapter
     * class exactly.
     */
    private static final String ADAPTER = HWAdAdapter.class.getName();

    @After
    public void tearDown() {
        // Only the timeout test raises the delay; resetting it to zero after each test keeps the
        // others from waiting on it.
        StandIn.delay = 0;
    }

    private static HWSplashAOL splash() {
        // Each call builds a fresh splash on a newly started activity, with slot type 1 and id
        // slot-1.
        HWSplashAOL splash = new HWSplashAOL(new DCloudAOLSlot(1, "slot-1"), Host.start());
        Host.Listener listener = new Host.Listener();
        splash.setLoadListener(listener);
        // One listener serves both load events and video-ad events, so every event lands in the
        // same Host.events list.
        splash.setVideoAdCallback(listener);
        // Clearing after wiring drops events left by earlier Host.play calls, so the assertion
        // that follows sees only this splash's events.
        Host.events.clear();
        return splash;
    }

    @Test
    public void splashShowsClicksAndCloses() throws Exception {
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onClose"), Host.play(ADAPTER, "1", "slot-1", "app-1"));
        HWSplashAOL splash = splash();
        // Expected order: a null container gives -5014, then showing before load gives -5008; only
        // after load and idle does showIn succeed.
        splash.showIn(null);
        splash.showIn(Host.container);
        splash.load();
        // Idling with zero duration runs the queued main-thread work so the load result arrives
        // before the next show.
        Host.idle(Duration.ZERO);
        splash.showIn(Host.container);
        Host.click(Host.container);
        // Back from the clicked ad's page: the splash closes.
        splash.onActivityStarted(splash.getActivity());
        assertEquals(List.of("onShowError -5014 no container or activity to show the ad in",
                "onShowError -5008 the ad is not loaded", "onLoaded 1", "onShow", "onClick", "onClose"), Host.events);
    }

    @Test
    public void splashTimesOutOnceWhenNothingAnswers() {
        // With a 5000 ms delay and 10 seconds of idle, the test expects exactly one timeout error
        // and no later load event.
        StandIn.delay = 5000;
        HWSplashAOL splash = splash();
        splash.load();
        Host.idle(Duration.ofSeconds(10));
        assertEquals(List.of("onError -1 timeout"), Host.events);
    }

    @Test
    public void interstitialRewardAndFeed() throws Exception {
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onClose"), Host.play(ADAPTER, "15", "slot-1", "app-1"));
        assertEquals(List.of("onLoaded 1", "onShow", "onVideoPlayEnd", "onReward {\"provider\":\"china\"}", "onClose"),
                Host.play(ADAPTER, "9", "slot-1", "app-1", "user-1", "extra-1"));
        // Host.loaded holds the objects from the last play; type 9 yields the reward class cast
        // here.
        HWRewardAOL reward = (HWRewardAOL) Host.loaded.get(0);
        // The slot's user id and extra given to play must reach the reward ad's userId and data
        // fields.
        assertEquals("user-1", reward.rewardAd.userId);
        assertEquals("extra-1", reward.rewardAd.data);
        assertEquals(List.of("onLoaded 1", "onRenderSuccess", "onShow", "onClicked"), Host.play(ADAPTER, "4", "slot-1", "app-1"));
        // The ad's close control dislikes it: it closes and leaves the container.
        ((ViewGroup) Host.container.getChildAt(0)).getChildAt(1).performClick();
        // Index 4 because play already recorded four events; the close reason is empty, hence the
        // trailing space.
        assertEquals("onClosed ", Host.events.get(4));
        assertEquals(0, Host.container.getChildCount());
        // Slot type 10 gets no ad from this adapter.
        assertNull(new HWAdAdapter().getAd(Host.start(), new DCloudAOLSlot(10, "slot-1")));
    }

    @Test
    public void basicsPersonalAdAndChildProtection() {
        HWAdAdapter adapter = new HWAdAdapter();
        assertTrue(adapter.isSupport());
        adapter.setPersonalAd(false);
        // With personal ads off and the second privacy flag true, the test expects both request
        // options set to 1.
        adapter.updatePrivacyConfig(new DCloudAOLManager.PrivacyConfig(false, true));
        assertEquals(Integer.valueOf(1), HwAds.getRequestOptions().nonPersonalizedAd);
        assertEquals(Integer.valueOf(1), HwAds.getRequestOptions().tagForChildProtection);
        adapter.setPersonalAd(true);
        // Turning personal ads back on flips nonPersonalizedAd to 0 while the child-protection tag
        // is left as is.
        assertEquals(Integer.valueOf(0), HwAds.getRequestOptions().nonPersonalizedAd);
    }
}
