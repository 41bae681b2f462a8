/*
 * Checks the BZ adapter and its loaders under Robolectric. It works through Host, whose event
 * callback collects into Host.events, and through Host.play, which returns the events of a full
 * run for an ad type. The tests cover init arguments and the personalised-ad switch, the argument
 * checks in load and show on each loader, splash bidding, the splash close that waits for window
 * focus, native feed size and type, and interstitial play. Host.events is shared, so each check
 * clears it first.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.beizi.fusion.BeiZis;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.example.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomBZAdapterTest {
    private static final String ADAPTER = CustomBZAdapter.class.getName();

    @Test
    public void initNeedsAnAppIdAndOnlyPersonalAdOffReachesTheSdk() throws Exception {
        CustomBZAdapter adapter = new CustomBZAdapter();
        adapter.setCallBack(Host::event);
        Host.events.clear();
        // A null config, a missing appid and an empty appid each fail with 100001. Only app-1
        // initialises, and that value reaches BeiZis.appId.
        adapter.init(null, null);
        adapter.init(null, new JSONObject());
        adapter.init(null, new JSONObject().put("appid", ""));
        adapter.init(null, new JSONObject().put("appid", "app-1"));
        assertEquals(List.of("onInitFail 100001 appid is null", "onInitFail 100001 appid is null",
                "onInitFail 100001 appid is null", "onInitSuccess"), Host.events);
        assertEquals("app-1", BeiZis.appId);
        // After false and then true, supportPersonalized stays false: only turning personal ads
        // off is passed on to the SDK.
        adapter.setPersonalAd(false);
        adapter.setPersonalAd(true);
        assertFalse(BeiZis.supportPersonalized);
        // Type 9 yields no loader.
        assertNull(adapter.getAdsByType(9));
    }

    @Test
    public void loadAndShowChecks() {
        Activity activity = Host.start();
        CustomBZSplashAd splash = new CustomBZSplashAd();
        CustomBZInterstitialAd interstitial = new CustomBZInterstitialAd();
        // Each loader rejects a null context with 200001 and a null slot or an empty slot id with
        // 200002, reported in that order.
        for (UniAdCustomBaseLoader loader : new UniAdCustomBaseLoader[]{splash, new CustomBZNativeAdLoader(), interstitial}) {
            loader.setCallBack(Host::event);
            Host.events.clear();
            loader.load(null, new UniAdSlot("slot-1"));
            loader.load(activity, null);
            loader.load(activity, new UniAdSlot(""));
            assertEquals(List.of("onLoadFail 200001 context is null", "onLoadFail 200002 slotId is null",
                    "onLoadFail 200002 slotId is null"), Host.events);
        }
        Host.events.clear();
        // Nothing has been loaded here. A null container or activity fails with 200003, a real one
        // fails with 200004, and both are reported as onLoadFail.
        splash.show(null);
        splash.show(Host.container);
        interstitial.show(null);
        interstitial.show(activity);
        assertEquals(List.of("onLoadFail 200003 param is null, show fail", "onLoadFail 200004 ad is null, show fail",
                "onLoadFail 200003 param is null, show fail", "onLoadFail 200004 ad is null, show fail"), Host.events);
    }

    @Test
    public void splashBidAndCloseWaitsForFocus() throws Exception {
        assertEquals(List.of("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"),
                Host.play(ADAPTER, "1", "slot-1", "app-1", null, null, "1"));
        CustomBZSplashAd splash = new CustomBZSplashAd();
        splash.setCallBack(Host::event);
        // Bid type 1 makes the loaded splash carry a bid price, which is 100 here.
        splash.setBidType(1);
        Host.events.clear();
        splash.load(Host.start(), new UniAdSlot("slot-1"));
        Host.idle(Duration.ZERO);
        assertEquals(100, splash.getBidPrice());
        splash.show(Host.container);
        ViewTreeObserver observer = Host.container.getViewTreeObserver();
        // Focus is lost before the 5 s pass, so only the show is seen after that time, and the
        // close arrives when focus returns.
        focus(observer, false);
        Host.idle(Duration.ofSeconds(5));
        assertEquals(List.of("onLoadSuccess", "onAdShow"), Host.events);
        focus(observer, true);
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClosed"), Host.events);
        Host.events.clear();
        // Second run: the 5 s pass while the window keeps focus, and a later loss and regain of
        // focus still closes once.
        splash.load(Host.start(), new UniAdSlot("slot-1"));
        Host.idle(Duration.ZERO);
        splash.show(Host.container);
        Host.idle(Duration.ofSeconds(5));
        observer = Host.container.getViewTreeObserver();
        focus(observer, false);
        focus(observer, true);
        assertEquals(List.of("onLoadSuccess", "onAdShow", "onAdClosed"), Host.events);
        // destroy leaves the splash not ready and removes its window-focus listener from the
        // observer.
        splash.destroy();
        assertFalse(splash.isReady());
        assertEquals(List.of(), ReflectionHelpers.getField(observer, "mOnWindowFocusListeners"));
    }

    /**
     * Calls the observer's non-public dispatch method by reflection to simulate a focus change.
     */
    private static void focus(ViewTreeObserver observer, boolean hasFocus) {
        ReflectionHelpers.callInstanceMethod(observer, "dispatchOnWindowFocusChange",
                ReflectionHelpers.ClassParameter.from(boolean.class, hasFocus));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void nativeFeedTakesItsTypeAndSizeAndCloseDetaches() throws Exception {
        // At xhdpi with type 2 in the extra, events 2 to 5 are render, show, click and a close
        // with an empty reason, and the closed view leaves the container.
        assertEquals(List.of("onRenderSuccess", "onAdShow", "onAdClicked", "onAdClosed "),
                Host.play(ADAPTER, "4", "slot-1", "app-1", null, "{\"type\":2}", null).subList(2, 6));
        assertEquals(0, Host.container.getChildCount());
        CustomBZNativeAdLoader loader = new CustomBZNativeAdLoader();
        Activity activity = Host.start();
        UniAdSlot slot = new UniAdSlot("slot-1");
        // At xhdpi's density of 2, a width of 640 becomes 320, a height of 0 stays 0, and the
        // extra's type 2 reaches the SDK ad.
        slot.setSize(640, 0);
        slot.setExtra("{\"type\":2}");
        loader.load(activity, slot);
        com.beizi.fusion.NativeAd ad = ReflectionHelpers.getField(loader, "mNativeAd");
        assertEquals(2, ad.adType);
        assertEquals(320, ad.width);
        assertEquals(0, ad.height);
        // destroyAd destroys the SDK ad.
        loader.destroyAd();
        assertTrue(ad.destroyed);
    }

    @Test
    public void interstitialBidsShowsAndCloses() throws Exception {
        // Type 15 plays as an interstitial: init, load, show, click and close.
        assertEquals(List.of("onInitSuccess", "onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed"),
                Host.play(ADAPTER, "15", "slot-1", "app-1", null, null, "1"));
    }
}
