/*
 * Robolectric tests that drive ZYADAdapter and its loaders through Host, which records each
 * callback as a string in the shared static list Host.events, and check the events against the
 * Octopus fields and the loaded ad objects. They cover init with and without an app id, the
 * mapping from ad type to loader class, the event order of a full show for each type,
 * percent-encoding of the reward user id and extra, and bidding notices and destroy on the splash
 * loader. Because Host.events is static, several tests clear it before acting.
 */
package app.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.octopus.ad.Octopus;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.example.Host;
import io.dcloud.sdk.poly.adapter.zy.ZYADAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIn;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZYAdapterTest {
    private static final String ADAPTER = ZYADAdapter.class.getName();

    @Test
    public void initNeedsAnAppIdAndPersonalAdIsInverted() throws Exception {
        ZYADAdapter adapter = new ZYADAdapter();
        // The callback is set before the list is cleared, so only the events of this test's init
        // calls are compared.
        adapter.setCallBack(Host::event);
        Host.events.clear();
        // Octopus.appId is static, so it is reset to null here to show that the two failed inits
        // leave it unset.
        Octopus.appId = null;
        // A null config and a config without "appid" both fail with code 80000 and the same
        // message, giving two identical events.
        adapter.init(null, null);
        adapter.init(null, new JSONObject());
        assertEquals(Arrays.asList("onInitFail 80000 AppId is empty!", "onInitFail 80000 AppId is empty!"), Host.events);
        assertNull(Octopus.appId);
        adapter.init(null, new JSONObject().put("appid", "app-1"));
        assertEquals("app-1", Octopus.appId);
        assertEquals("onInitSuccess", Host.events.get(2));
        // The flag is inverted: turning personal ads off must set limitPersonalAds to true.
        adapter.setPersonalAd(false);
        assertTrue(Octopus.limitPersonalAds);
    }

    @Test
    public void everyTypeHasItsLoader() {
        ZYADAdapter adapter = new ZYADAdapter();
        assertTrue(adapter.getAdsByType(10) instanceof DrawAdLoader);
        assertTrue(adapter.getAdsByType(7) instanceof FullScreenVideoLoader);
        assertTrue(adapter.getAdsByType(4) instanceof NativeAdLoader);
        assertTrue(adapter.getAdsByType(1) instanceof SplashLoader);
        assertTrue(adapter.getAdsByType(15) instanceof InterstitialLoader);
        assertTrue(adapter.getAdsByType(9) instanceof RewardVideoLoader);
        // Type 5 has no loader, so getAdsByType gives null for it.
        assertNull(adapter.getAdsByType(5));
    }

    @Test
    public void splashInterstitialAndFullScreenShowClickAndClose() throws Exception {
        // Splash (1), interstitial (15) and full screen (7) must give the same event sequence; the
        // type is the assert message, so a failure names the type.
        for (String type : new String[]{"1", "15", "7"}) {
            List<String> events = Host.play(ADAPTER, type, "slot-1", "app-1");
            assertEquals(type, Arrays.asList("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"), events);
        }
    }

    @Test
    public void rewardEncodesUserIdAndExtraAndRewards() throws Exception {
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.setCallBack(Host::event);
        UniAdSlot slot = new UniAdSlot("slot-1");
        // The space and the JSON braces, quotes and colon show the encoding: "a b" becomes "a%20b"
        // and {"k":1} becomes %7B%22k%22%3A1%7D.
        slot.setUserId("a b");
        slot.setExtra("{\"k\":1}");
        Host.events.clear();
        loader.load(Host.start(), slot);
        // Idling with zero duration runs the posted load callbacks before the ad's fields are
        // read.
        Host.idle(Duration.ZERO);
        assertEquals("a%20b", loader.rewardVideoAd.userId);
        assertEquals("%7B%22k%22%3A1%7D", loader.rewardVideoAd.extraData);
        loader.show(Host.start());
        // Ten seconds of idle let the video play through, so play end, reward and close arrive
        // after the show.
        Host.idle(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("onLoadSuccess", "onAdShow", "onAdPlayEnd", "onReward", "onAdClosed"), Host.events);
    }

    @Test
    public void feedAndDrawAdsRenderShowAndCloseDetachesTheView() throws Exception {
        for (String type : new String[]{"4", "10"}) {
            List<String> events = Host.play(ADAPTER, type, "slot-1", "app-1");
            // The first two events are skipped; feed and draw ads must then render, show, click
            // and close in that order.
            assertEquals(type, Arrays.asList("onRenderSuccess", "onAdShow", "onAdClicked", "onAdClosed "), events.subList(2, events.size()));
            // Closing must detach the ad view, leaving the container with no children.
            assertEquals(0, Host.container.getChildCount());
        }
    }

    @Test
    public void bidPriceNoticesEmptySlotAndDestroy() {
        SplashLoader loader = new SplashLoader();
        loader.setCallBack(Host::event);
        loader.setBidType(1);
        Host.events.clear();
        // An empty slot id fails at once with 80000, and no splash ad is created.
        loader.load(Host.start(), new UniAdSlot(""));
        assertNull(loader.splashAd);
        loader.load(Host.start(), new UniAdSlot("slot-1"));
        Host.idle(Duration.ZERO);
        assertEquals(Arrays.asList("onLoadFail 80000 SlotId is empty!", "onLoadSuccess"), Host.events);
        assertEquals(StandIn.price, loader.getBidPrice());
        // A win at 100 with second price 90 must send "win 90"; the loss call with 2 and 100 must
        // send "loss 2 1002 OTHER".
        loader.onBidSuccess(100, 90);
        assertEquals("win 90", loader.splashAd.notice);
        loader.onBidFail(2, 100);
        assertEquals("loss 2 1002 OTHER", loader.splashAd.notice);
        // After destroy the loader is not ready and its splash ad is released.
        loader.destroy();
        assertFalse(loader.isReady());
        assertNull(loader.splashAd);
    }
}
