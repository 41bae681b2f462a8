/*
 * Robolectric tests for the KS adapter that play each ad type through the Host helper and compare
 * the recorded events, then check the draw entries' bidding reports and the adapter's personal-ad
 * and privacy settings. The static StandIn.skip flag changes how full-screen playback ends, so it
 * is reset after each test.
 */
package io.dcloud.sdk.poly.adapter.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;

import io.dcloud.example.Host;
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
public class KSADAdapterTest {
    /**
     * Host.play takes the adapter by class name, so this must be the adapter's exact name.
     */
    private static final String ADAPTER = KSADAdapter.class.getName();

    @After
    public void tearDown() {
        // Only the last play in the first test sets skip; resetting it stops later plays from
        // skipping.
        StandIn.skip = false;
    }

    private static List<String> play(String type) throws Exception {
        // Every play uses slot id 123, app-1, user-1 and extra-1, with a final null argument.
        return Host.play(ADAPTER, type, "123", "app-1", "user-1", "extra-1", null);
    }

    @Test
    public void splashRewardFullScreenAndInterstitial() throws Exception {
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onClose"), play("1"));
        // The reward arrives as an empty JSON object, as KSRewardAOL passes a new JSONObject.
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onVideoPlayEnd", "onReward {}", "onClose"), play("9"));
        // The slot's user id and extra must reach the reward scene under thirdUserId and
        // extraData.
        assertEquals(Map.of("thirdUserId", "user-1", "extraData", "extra-1"),
                ((KSRewardAOL) Host.loaded.get(0)).rewardAd.scene.rewardCallbackExtraData);
        // Types 7 and 15 must give the same event sequence when nothing is skipped.
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onVideoPlayEnd", "onClose"), play("7"));
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onVideoPlayEnd", "onClose"), play("15"));
        StandIn.skip = true;
        // With skip set, onSkip replaces onVideoPlayEnd and onClose still follows.
        assertEquals(List.of("onLoaded 1", "onShow", "onClick", "onSkip", "onClose"), play("7"));
    }

    @Test
    public void feedRendersAndDislikeCloses() throws Exception {
        for (String type : new String[]{"4", "5"}) {
            // Types 4 and 5 both end with a dislike: the close reason is empty, hence the trailing
            // space.
            assertEquals(List.of("onLoaded 1", "onRenderSuccess", "onShow", "onClicked", "onClosed "), play(type));
            // The dislike must also have removed the feed view, leaving the container empty.
            assertEquals(0, Host.container.getChildCount());
        }
    }

    @Test
    public void drawEntriesCarryEcpmAndBidResults() throws Exception {
        // The draw play passes no user id or extra and a final argument of 1.
        assertEquals(List.of("onLoaded 1", "onRenderSuccess", "onShow", "onClicked", "onStart", "onPause", "onResume", "onEnd"),
                Host.play(ADAPTER, "10", "123", "app-1", null, null, "1"));
        KSDrawAOLLoader loader = new KSDrawAOLLoader(new DCloudAOLSlot(10, "abc"), Host.start());
        loader.setLoadListener(new Host.Listener());
        loader.load(null);
        // A non-numeric slot id fails at once with -9999 and an empty message, so the last event
        // ends in a space.
        assertEquals("onError -9999 ", Host.events.get(Host.events.size() - 1));
        KSDrawAOLEntry entry = new KSDrawAOLEntry(new DCloudAOLSlot(10, "123"), Host.start());
        KsDrawAd ad = new KsDrawAd();
        entry.setAdEntry(ad);
        // The winning price, 120, goes to the ad; 90 is not passed on.
        entry.biddingSuccess(120, 90);
        assertEquals(120, ad.bidEcpm);
        entry.biddingFail(150, 90, 1);
        // On a loss the price argument, 150, becomes winEcpm.
        assertEquals(150, ad.lossReason.winEcpm);
    }

    @Test
    public void basicsAndContentPageAbsent() {
        KSADAdapter adapter = new KSADAdapter();
        assertTrue(adapter.isSupport());
        // Slot type 14 gets no ad from this adapter.
        assertNull(adapter.getAd(Host.start(), new DCloudAOLSlot(14, "123")));
        adapter.setPersonalAd(false);
        assertEquals(false, KsAdSDK.personalRecommend);
        DCloudAOLManager.PrivacyConfig config = new DCloudAOLManager.PrivacyConfig(true, false);
        adapter.updatePrivacyConfig(config);
        // The adapter must hand the same config to KSInit, where loaders read it.
        assertEquals(config, KSInit.getInstance().getPrivacyConfig());
    }
}
