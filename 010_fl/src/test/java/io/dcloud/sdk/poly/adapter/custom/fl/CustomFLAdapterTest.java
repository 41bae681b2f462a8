/*
 * Tests the FL custom adapter and its five loaders, both through Host.play and by calling the
 * loaders directly. Host.play records every callback in Host.events. The play helper drops the
 * first entry, which comes from init, so assertions start at the load. StandIn's static failCode
 * and skip steer the SDK's answers, and tearDown resets them after each test so one test's setting
 * cannot leak into the next.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fl.saas.ydsdk.manager.YdConfig;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.example.Host;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CustomFLAdapterTest {
    private static final String ADAPTER = CustomFLAdapter.class.getName();

    @After
    public void tearDown() {
        StandIn.failCode = 0;
        StandIn.skip = false;
    }

    /**
     * The last argument "1" makes Host run a bidding load, so each played ad is told it won before
     * it is shown.
     */
    private static List<String> play(String type) throws Exception {
        List<String> events = Host.play(ADAPTER, type, "slot-1", "app-1", "user-1", "extra-1", "1");
        return events.subList(1, events.size());
    }

    /**
     * Loads once with no slot and once failing, as the SDK answers.
     */
    private static void assertLoadFailures(UniAdCustomBaseLoader loader) {
        // Callbacks go to Host.events, which is cleared so only these two loads are compared. An
        // empty slot id is rejected with 330002, then failCode 4001 makes the SDK fail the second
        // load.
        loader.setCallBack(Host::event);
        Host.events.clear();
        loader.load(Host.start(), new UniAdSlot(""));
        StandIn.failCode = 4001;
        loader.load(Host.start(), new UniAdSlot("slot-1"));
        // Runs the main looper so that callbacks the loads posted arrive before the check.
        Host.idle(Duration.ZERO);
        // Reset here so any later load in the calling test succeeds; tearDown also resets it when
        // the assertion fails.
        StandIn.failCode = 0;
        assertEquals(List.of("onLoadFail 330002 posId\u65e0\u6548", "onLoadFail 4001 no ad"), Host.events);
    }

    @Test
    public void initNeedsAnAppId() throws Exception {
        CustomFLAdapter adapter = new CustomFLAdapter();
        adapter.setCallBack(Host::event);
        Host.events.clear();
        // Without an appid, init reports 310002; with one it succeeds and the id reaches YdConfig.
        adapter.init(null, new JSONObject());
        adapter.init(null, new JSONObject().put("appid", "app-1"));
        assertEquals(List.of("onInitFail 310002 appId\u65e0\u6548", "onInitSuccess"), Host.events);
        assertEquals("app-1", YdConfig.getInstance().appId);
        adapter.setPersonalAd(false);
        assertFalse(YdConfig.getInstance().personalized);
        // Type 5 gets no loader from this adapter; feed is played as type 4 below.
        assertNull(adapter.getAdsByType(5));
    }

    @Test
    public void rewardPassesTheUserAndRewards() throws Exception {
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClicked", "onAdPlayEnd", "onReward", "onAdClosed"), play("9"));
        CustomFLRewardAd reward = new CustomFLRewardAd();
        UniAdSlot slot = new UniAdSlot("slot-1");
        slot.setUserId("user-1");
        slot.setExtra("extra-1");
        reward.load(Host.start(), slot);
        assertEquals("user-1", reward.ydVideo.userId);
        assertEquals("extra-1", reward.ydVideo.customData);
        // A lost bid is passed to the SDK's video object, and the assertion pins the result string
        // that object records.
        reward.onBidFail(120, 2);
        assertEquals("loss 120 0", reward.ydVideo.bidResult);
        // With skip set, index 3 (after load, show and click) is onAdSkip where a full play gives
        // onAdPlayEnd.
        StandIn.skip = true;
        assertEquals("onAdSkip", play("9").get(3));
        assertLoadFailures(new CustomFLRewardAd());
    }

    @Test
    public void splashShowsInTheContainerAndBids() throws Exception {
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"), play("1"));
        CustomFLSplashAd splash = new CustomFLSplashAd();
        // Bid type 1 makes the loaded splash report the SDK's price, and a win is passed on as
        // "win 100 90".
        splash.setBidType(1);
        splash.load(Host.start(), new UniAdSlot("slot-1"));
        Host.idle(Duration.ZERO);
        assertEquals(StandIn.price, splash.getBidPrice());
        splash.onBidSuccess(100, 90);
        assertEquals("win 100 90", splash.ydSpread.bidResult);
        assertLoadFailures(new CustomFLSplashAd());
    }

    @Test
    public void feedAndDrawRenderShowAndCloseDetaches() throws Exception {
        for (String type : new String[]{"4", "10"}) {
            // subList(1, 5) skips the load report. The close carries one empty value, hence the
            // trailing space. After the close the container is empty, so the ad view was detached.
            assertEquals(List.of("onRenderSuccess", "onAdShow", "onAdClicked", "onAdClosed "), play(type).subList(1, 5));
            assertEquals(0, Host.container.getChildCount());
        }
        assertLoadFailures(new CustomFLNativeAdLoader());
        assertLoadFailures(new CustomFLDrawAdLoader());
    }

    @Test
    public void interstitialShowsOverTheActivity() throws Exception {
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"), play("15"));
        assertLoadFailures(new CustomFLInterstitialAd());
    }

    @Test
    public void fullScreenPlaysToItsEndOrIsSkipped() throws Exception {
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClicked", "onAdPlayEnd", "onAdClosed"), play("7"));
        StandIn.skip = true;
        assertEquals("onAdSkip", play("7").get(3));
        assertLoadFailures(new CustomFLFullScreenAd());
    }
}
