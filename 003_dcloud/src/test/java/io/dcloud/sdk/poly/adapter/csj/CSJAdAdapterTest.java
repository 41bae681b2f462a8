/*
 * Robolectric tests that run CSJAdAdapter through Host.play for each ad type and compare the
 * recorded event names, then check show errors, reward slot fields, personal-ad and privacy
 * updates, and the NMTTSec custom info map before and after init. StandIn.skip switches video
 * playback to the skip path and is reset after each test, so the other tests see full playback.
 */
package io.dcloud.sdk.poly.adapter.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.example.Host;
import io.dcloud.feature.ad.csj.NMTTSec;
import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CSJAdAdapterTest {
    private static final String ADAPTER = CSJAdAdapter.class.getName();

    @After
    public void tearDown() {
        StandIn.skip = false;
    }

    /**
     * Slot id "100" and app id "app-1" are fixed; optional second and third arguments become user
     * id and extra, and the first recorded event is dropped from the result.
     */
    private static List<String> play(String... args) throws Exception {
        List<String> events = Host.play(ADAPTER, args[0], "100", "app-1", args.length > 1 ? args[1] : null,
                args.length > 2 ? args[2] : null, null);
        return events.subList(1, events.size());
    }

    @Test
    public void splashShowsInTheContainer() throws Exception {
        assertEquals(List.of("onShow", "onClick", "onClose"), play("1"));
        // A new, unloaded splash exercises both error paths; Host.events still holds the four
        // events of the play call, so the two errors sit at indices 4 and 5.
        CSJSplashAOL2 splash = new CSJSplashAOL2(new DCloudAOLSlot(1, "100"), Host.start());
        splash.setVideoAdCallback(new Host.Listener());
        splash.showIn(null);
        splash.showIn(Host.container);
        assertEquals(List.of("onShowError -5014 no container or activity to show the ad in",
                "onShowError -5008 the ad is not loaded"), Host.events.subList(4, 6));
    }

    @Test
    public void fullScreenAndInterstitialPlayToTheEndOrAreSkipped() throws Exception {
        assertEquals(List.of("onShow", "onClick", "onVideoPlayEnd", "onClose"), play("7"));
        assertEquals(List.of("onShow", "onClick", "onVideoPlayEnd", "onClose"), play("15"));
        // With skipping on, onSkip takes the place of onVideoPlayEnd.
        StandIn.skip = true;
        assertEquals(List.of("onShow", "onClick", "onSkip", "onClose"), play("7"));
    }

    @Test
    public void rewardCarriesUserIdAndRewards() throws Exception {
        assertEquals(List.of("onShow", "onClick", "onVideoPlayEnd",
                "onReward {\"isVerify\":true,\"rewardAmount\":1,\"rewardName\":\"coin\"}", "onClose"),
                play("9", "user-1", "extra-1"));
        // Host.loaded holds the loader from the play call, whose slot must carry the user id and
        // extra passed in.
        CSJRewardAOL reward = (CSJRewardAOL) Host.loaded.get(0);
        assertEquals("user-1", reward.rewardVideoAd.slot.userId);
        assertEquals("extra-1", reward.rewardVideoAd.slot.mediaExtra);
    }

    @Test
    public void feedRendersAndDislikeClosesAndDetaches() throws Exception {
        // The dislike reason appears in onClosed, and the ad view must be gone from the container.
        assertEquals(List.of("onRenderSuccess", "onShow", "onClicked", "onClosed not interested"), play("4"));
        assertEquals(0, Host.container.getChildCount());
    }

    @Test
    public void drawForwardsVideoEvents() throws Exception {
        // Draw ads add start, pause, resume and end video events between the click and the close.
        assertEquals(List.of("onRenderSuccess", "onShow", "onClicked", "onStart", "onPause", "onResume", "onEnd",
                "onClosed not interested"), play("10"));
    }

    @Test
    public void basicsPersonalAdAndPrivacy() throws Exception {
        CSJAdAdapter adapter = new CSJAdAdapter();
        assertTrue(adapter.isSupport());
        // Type 11 has no ad, so getAd gives null.
        assertNull(adapter.getAd(Host.start(), new DCloudAOLSlot(11, "100")));
        // The play call initializes the SDK first, so both changes after it must reach
        // TTAdSdk.config through an update.
        play("1");
        adapter.setPersonalAd(false);
        adapter.updatePrivacyConfig(new DCloudAOLManager.PrivacyConfig(true, false));
        assertFalse(TTAdSdk.config.personalAd);
        assertFalse(TTAdSdk.config.canUseSensor);
    }

    @Test
    public void customInfoBeforeAndAfterInit() throws Exception {
        // With the config cleared, the map holds a single entry and no "ixxWal" key.
        TTAdSdk.config = null;
        Map<String, Object> before = new NMTTSec().NM_getCustomInfo();
        assertEquals(1, before.size());
        assertNull(before.get("ixxWal"));
        play("1");
        Map<String, Object> after = new NMTTSec().NM_getCustomInfo();
        // After init the map must hold the expected "t", "v" and "p" values, and "ixxWal" must
        // parse to a number below 1.
        assertEquals("0", after.get("t"));
        assertTrue(Double.parseDouble((String) after.get("ixxWal")) < 1);
        assertEquals("stand-in 1.0", after.get("v"));
        assertEquals("stand-in plugin 1.0", after.get("p"));
    }
}
