/*
 * Drives one ad or one WeChat callback through the host runtime under Robolectric and records what
 * happens. play pads and cleans the arguments, starts the host activity, then dispatches on the
 * entry class: an Activity goes to runWeChat, an IAdAdapter to runAdapter, a UniAdCustomAdapter to
 * runCustom, and anything else to runHandler as an ADBaseHandler. All paths share static state:
 * start sets activity and container, while event and Listener append to events and set loaded.
 * openStarted finally opens whatever activity the run started. Tests call play, start, idle and
 * event directly, so start must come before any load that needs the activity.
 */
package io.dcloud.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.dcloud.ProcessMediator;
import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdCustomBase;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.common.DHInterface.FeatureMessageDispatcher;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.util.TestUtil;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;
import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.v3.cp.DCContentPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A short example of the host ad runtime, run under Robolectric as the Android host. It creates a
 * part's entry class by name as the runtime does, initialises it, loads one ad, shows it in an
 * activity (into a container for splash, feed and draw ads, into the activity for the others) and
 * prints each callback and what the container holds.
 * <p>
 * Arguments, in the system property host.args split by '|':
 * {@code <entry class>|<ad type>|<slot id>|<app id>[|<user id>|<extra>|<bid type>]}, or for the
 * app's WeChat callback activity {@code <activity class>|<req or resp>|<transaction>|<message>[|multi]}.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    /**
     * Every callback of the run, as its name and values.
     */
    public static final List<String> events = new ArrayList<>();
    /**
     * The host activity that start made last; every run and openStarted use it, and each start
     * replaces it.
     */
    private static Activity activity;
    /**
     * The container that splash, feed and draw ads are shown in.
     */
    public static FrameLayout container;
    /**
     * What the run's load served: an adapter's ads, or its loader itself for an ad it shows.
     */
    public static List<?> loaded;

    /**
     * Runs the run test under JUnit, prints each failure's trace, and exits with 0 on success and
     * 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Without the property the arguments are one empty string, so Class.forName in play
        // throws.
        play(System.getProperty("host.args", "").split("\\|"));
    }

    /**
     * Runs one ad of a part through the host and gives back the callbacks it printed.
     */
    public static List<String> play(String... args) throws Exception {
        // copyOf pads to seven with nulls, so four arguments leave user id, extra and bid type
        // null. The loop then turns empty optional fields into null too; e.g. "x|9|s|a||e" gives
        // no user id but extra "e". The first four fields are left as given.
        String[] a = Arrays.copyOf(args, 7);
        for (int i = 4; i < a.length; i++) {
            a[i] = "".equals(a[i]) ? null : a[i];
        }
        // Cleared per run, so the returned list holds only this run's events and no earlier run's
        // ads are reused.
        events.clear();
        loaded = null;
        Class<?> entryClass = Class.forName(a[0]);
        // Every path needs the host activity, so it starts before the entry class is inspected.
        start();
        if (Activity.class.isAssignableFrom(entryClass)) {
            runWeChat(entryClass.asSubclass(Activity.class), a[1], a[2], a[3], "multi".equals(a[4]));
            openStarted();
            return events;
        }
        // The entry class needs an accessible no-argument constructor.
        Object entry = entryClass.getDeclaredConstructor().newInstance();
        // The ad type is parsed for every non-activity entry, so even a handler run needs a
        // numeric second field.
        int type = Integer.parseInt(a[1]);
        if (entry instanceof IAdAdapter) {
            // Adapter runs bid only when the seventh field is exactly "1"; custom runs parse that
            // field as a bid type, 0 when absent.
            runAdapter((IAdAdapter) entry, type, a[2], a[3], a[4], a[5], "1".equals(a[6]));
        } else if (entry instanceof UniAdCustomAdapter) {
            runCustom((UniAdCustomAdapter) entry, type, a[2], a[3], a[4], a[5], a[6] == null ? 0 : Integer.parseInt(a[6]));
        } else {
            // Any other entry class is cast to ADBaseHandler, which throws if it is not one.
            runHandler((ADBaseHandler) entry, a[2], a[3]);
        }
        print("container holds " + describe(container));
        openStarted();
        return events;
    }

    /**
     * Opens the activity that the part started, as Android would, lets it run, then goes back.
     */
    private static void openStarted() throws ClassNotFoundException {
        // When nothing was started there is nothing to open.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return;
        }
        // WeChat extras are printed only when the intent carries WX_SHOW_MESSAGE.
        print("started " + next.getComponent().getClassName() + (next.hasExtra("WX_SHOW_MESSAGE") ? " WX_SHOW_MESSAGE="
                + next.getStringExtra("WX_SHOW_MESSAGE") + " __launcher__=" + next.getStringExtra("__launcher__") : ""));
        // The started class is loaded by name, built with the same intent, and run through setup
        // as Android would create it.
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Ten seconds of looper time let the opened activity's timers run before its view tree is
        // printed.
        idle(Duration.ofSeconds(10));
        print("opened " + describe(opened.findViewById(android.R.id.content)));
        opened.onBackPressed();
        print("after back, finishing " + opened.isFinishing());
    }

    /**
     * Starts the host's activity, whose content is the container that ads are shown in.
     */
    public static Activity start() {
        DeviceInfo.sApplicationContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        return activity;
    }

    static void runAdapter(IAdAdapter adapter, int type, String slotId, String appId, String userId, String extra,
                           boolean bidding) {
        // Support and versions are reported before any setup, so they show even when getAd gives
        // no loader.
        print("isSupport " + adapter.isSupport() + ", SDK " + adapter.getSDKVersion() + ", adapter " + adapter.getAdapterSDKVersion());
        adapter.setPersonalAd(true);
        // The privacy config is both stored on DCloudAOLManager and handed to the adapter.
        DCloudAOLManager.privacyConfig = new DCloudAOLManager.PrivacyConfig(true, true);
        adapter.updatePrivacyConfig(DCloudAOLManager.privacyConfig);
        DCloudAOLSlot slot = new DCloudAOLSlot(type, slotId);
        slot.setUserId(userId);
        slot.setExtra(extra);
        slot.setBidding(bidding);
        // getAd gives null for a type the adapter has no loader for, e.g. 3 for the KS adapter.
        DCBaseAOLLoader loader = adapter.getAd(activity, slot);
        if (loader == null) {
            print("no loader for type " + type);
            return;
        }
        // One listener takes both load and video callbacks, so everything lands in events.
        Listener listener = new Listener();
        loader.setLoadListener(listener);
        loader.setVideoAdCallback(listener);
        // The app id is passed as both init arguments.
        loader.init(appId, appId);
        loader.load(new HashMap<>());
        // Five seconds let the load's callbacks arrive; onLoaded sets loaded, and without it the
        // run stops here.
        idle(Duration.ofSeconds(5));
        if (loaded == null) {
            return;
        }
        for (Object ad : loaded) {
            DCBaseAOL aol = (DCBaseAOL) ad;
            // A non-negative eCPM is a bidding price: the ad is told it won at that price against
            // one less, e.g. 120 against 119.
            if (aol.getBiddingECPM() >= 0) {
                print("eCPM " + aol.getBiddingECPM());
                aol.biddingSuccess(aol.getBiddingECPM(), aol.getBiddingECPM() - 1);
            }
            // A separate ad object is rendered, and its express view is added to the container.
            // When the loader lists itself, it is shown instead: type 1 in the container, any
            // other type over the activity.
            if (aol != loader) {
                aol.setFeedAdCallback(listener);
                aol.render();
                // Lets render callbacks run before the view is asked for.
                idle(Duration.ZERO);
                View view = aol.getExpressAdView(activity);
                if (view != null) {
                    container.addView(view);
                }
            } else if (type == 1) {
                loader.showIn(container);
            } else {
                loader.show(activity);
            }
        }
        interact();
    }

    static void runCustom(UniAdCustomAdapter adapter, int type, String slotId, String appId, String userId,
                          String extra, int bidType) throws Exception {
        // The callback is set before init, so an init failure is recorded and stops the run below.
        adapter.setCallBack(Host::event);
        adapter.init(activity, new JSONObject().put("appid", appId));
        if (events.stream().anyMatch(event -> event.startsWith("onInitFail"))) {
            return;
        }
        print("SDK " + adapter.getSDKVersion() + ", adapter " + adapter.getAdapterVersion());
        adapter.setPersonalAd(true);
        // getAdsByType gives null for a type the adapter has no loader for.
        UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
        if (loader == null) {
            print("no loader for type " + type);
            return;
        }
        loader.setCallBack(Host::event);
        loader.setBidType(bidType);
        UniAdSlot slot = new UniAdSlot(slotId);
        slot.setUserId(userId);
        slot.setExtra(extra);
        loader.load(activity, slot);
        idle(Duration.ofSeconds(5));
        // contains matches only a bare "onLoadSuccess"; one carrying ads sets loaded in event
        // instead, so either form of success goes on.
        if (!events.contains("onLoadSuccess") && loaded == null) {
            return;
        }
        print("isReady " + loader.isReady() + ", bid price " + loader.getBidPrice());
        // Native loaders hand their ads over in the onLoadSuccess list. Each ad gets the host
        // callback and renders, and its view joins the container once the looper has run.
        if (loader instanceof UniAdCustomNativeAdLoader) {
            for (Object ad : loaded) {
                UniAdCustomNativeAd nativeAd = (UniAdCustomNativeAd) ad;
                nativeAd.setCallBack(Host::event);
                print("bid price " + nativeAd.getBidPrice());
                nativeAd.render();
                idle(Duration.ZERO);
                if (nativeAd.getNativeAd() != null) {
                    container.addView(nativeAd.getNativeAd());
                }
                // Each native ad is bid on after rendering; other loaders are bid on before they
                // show.
                bid(bidType, nativeAd);
            }
        } else {
            bid(bidType, loader);
            // A splash shows in the container; interstitial, reward and full-screen loaders show
            // over the activity, and any other loader is not shown.
            if (loader instanceof UniAdCustomSplashLoader) {
                ((UniAdCustomSplashLoader) loader).show(container);
            } else if (loader instanceof UniAdCustomInterstitialLoader) {
                ((UniAdCustomInterstitialLoader) loader).show(activity);
            } else if (loader instanceof UniAdCustomRewardLoader) {
                ((UniAdCustomRewardLoader) loader).show(activity);
            } else if (loader instanceof UniAdCustomFullScreenVideoLoader) {
                ((UniAdCustomFullScreenVideoLoader) loader).show(activity);
            }
        }
        interact();
    }

    /**
     * In a bidding run the host tells the ad that it won, at its own price against one less.
     */
    private static void bid(int bidType, UniAdCustomBase ad) {
        // Only bid type 1 wins; with a price of 100 the ad hears onBidSuccess(100, 99).
        if (bidType == 1) {
            ad.onBidSuccess(ad.getBidPrice(), ad.getBidPrice() - 1);
        }
    }

    static void runHandler(ADBaseHandler handler, String slotId, String appId) throws Exception {
        // The host stores the app's ad configuration before any splash is pulled.
        activity.getSharedPreferences("dcloud-ads", Context.MODE_PRIVATE).edit().putString(handler.AD_TAD, appId).commit();
        // A second preferences file holds the app id and a fixed ad id.
        activity.getSharedPreferences("_adio.dcloud.feature.ad.dcloud.ADHandler", Context.MODE_PRIVATE).edit()
                .putString("appid", appId).putString("adid", "adid-1").commit();
        handler.setAdData("adpid-1", slotId);
        // Success and failure are recorded as events; only a recorded failure ends the run after
        // the one-second wait.
        handler.pullAds(activity, appId, new ADBaseHandler.OnAdsRequestListener() {
            @Override
            public void success(ADBaseHandler h) {
                event("pullAds success");
            }

            @Override
            public void fail(ADBaseHandler h) {
                event("pullAds fail");
            }
        });
        idle(Duration.ofSeconds(1));
        if (events.contains("pullAds fail")) {
            return;
        }
        // The splash callback records its type and arguments and answers null.
        View splash = handler.onCreateSplash(activity, appId, (type, args) -> {
            event("splash callback", type, args);
            return null;
        });
        // A handler may give no view, and then nothing is added.
        if (splash != null) {
            container.addView(splash);
        }
        // A handler may show its ad a moment after it gave the view.
        idle(Duration.ofMillis(100));
        print("container holds " + describe(container));
        // Clicks the first clickable view in the container, then waits five seconds before asking
        // the handler to close the splash.
        click(container);
        idle(Duration.ofSeconds(5));
        print("onSplashClose " + handler.onSplashClose(splash));
        idle(Duration.ofSeconds(10));
        print("result " + handler.getResult());
        // Sleeps in real time, because idle only advances the main looper's clock, so work on
        // other threads can finish before the stats reports are printed.
        Thread.sleep(300);
        for (String report : TestUtil.PointTime.reports) {
            print("stats " + report);
        }
    }

    /**
     * Plays the WeChat app for the app's callback activity: a show-message request ("req") or a
     * mini-program response ("resp") with a transaction and a message, in one or more processes.
     */
    static void runWeChat(Class<? extends Activity> callbackActivity, String kind, String transaction, String message, boolean multi) {
        // The multi flag sets whether ProcessMediator treats the app as multi-process.
        ProcessMediator.isMultiProcess = multi;
        // Records every message dispatched to features by its class name.
        FeatureMessageDispatcher.registerListener(m -> event("dispatched " + m.getClass().getName()));
        // The receiver listens on the result action with the transaction appended, or on the bare
        // action when there is none, and records the result bundle's style.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                event("broadcast " + intent.getAction() + " style=" + intent.getBundleExtra("result").getString("style"));
            }
        }, new IntentFilter("mediator_process_result_action" + (transaction == null ? "" : transaction)));
        // The callback activity is built with the WeChat intent and run through setup; the looper
        // then runs, and whether the activity finishes is printed.
        Activity relay = Robolectric.buildActivity(callbackActivity,
                weChatIntent(activity, callbackActivity, kind, transaction, message)).setup().get();
        idle(Duration.ZERO);
        print("relay finishing " + relay.isFinishing());
    }

    /**
     * The intent that the WeChat app starts the app's callback activity with, made with the
     * WeChat SDK's own classes.
     */
    public static Intent weChatIntent(Context context, Class<?> callbackActivity, String kind, String transaction,
                                      String message) {
        Bundle bundle = new Bundle();
        // Only "req" builds a show-message request; any other kind builds a mini-program response.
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
        // The WeChat SDK computes the checksum from the same content, SDK version and package that
        // the intent carries, so the three extras and the checksum must agree.
        String content = "weixin://sendreq", wechat = "com.tencent.mm";
        return new Intent(context, callbackActivity).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wechat));
    }

    /**
     * What a user does with a shown ad: looks at it, clicks it, and watches it to its end.
     */
    private static void interact() {
        // Pending work runs first, so the shown ad is in place when it is printed and clicked. The
        // click searches the activity's whole content view, which covers the container and any
        // view added to the content beside it.
        idle(Duration.ZERO);
        print("container holds " + describe(container));
        click((ViewGroup) activity.findViewById(android.R.id.content));
        idle(Duration.ofSeconds(10));
    }

    /**
     * Runs the main looper for the given time, as the app would while the user waits.
     */
    public static void idle(Duration duration) {
        // idleFor advances the clock and runs tasks that fall due; idle then runs whatever is due
        // now, so Duration.ZERO just drains pending tasks.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first view under the root that answers clicks; false when there is none.
     */
    public static boolean click(View root) {
        // Searches depth-first in child order. A view with a listener is clicked even if its
        // children also have listeners, and its performClick result is returned.
        if (root.hasOnClickListeners()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the class name, a TextView's text in quotes, and the children in brackets,
     * recursively, e.g. FrameLayout[ImageView, TextView 'Close'].
     */
    public static String describe(View view) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            out.append('[');
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
            }
            out.append(']');
        }
        return out.toString();
    }

    public static void event(String name, Object... values) {
        // An onLoadSuccess with values takes its first value as the list of loaded ads; all other
        // values are only printed.
        if ("onLoadSuccess".equals(name) && values.length > 0) {
            loaded = (List<?>) values[0];
        }
        StringBuilder line = new StringBuilder(name);
        for (Object value : values) {
            // Each value follows after a space, so event("onError", -9999, "") gives "onError
            // -9999 " with a trailing space.
            line.append(' ').append(value);
        }
        events.add(line.toString());
        print(line.toString());
    }

    private static void print(String line) {
        System.out.println("[host] " + line);
    }

    /**
     * The host's listener for adapter loaders and their ads.
     */
    public static class Listener implements AOLLoader.LoadListener, AOLLoader.RewVAOLInteractionListener,
            AOLLoader.DrawAOLInteractionListener, AOLLoader.ContentPageVideoListener {
        @Override
        public void onLoaded(List<? extends DCBaseAOL> ads) {
            // Stores the ads so runAdapter can show them, and records only their count.
            loaded = ads;
            event("onLoaded", ads.size());
        }

        @Override
        public void onError(int code, String msg) {
            event("onError", code, msg);
        }

        @Override
        public void onShow() {
            event("onShow");
        }

        @Override
        public void onClick() {
            event("onClick");
        }

        @Override
        public void onClose() {
            event("onClose");
        }

        @Override
        public void onShowError(int code, String msg) {
            event("onShowError", code, msg);
        }

        @Override
        public void onVideoPlayEnd() {
            event("onVideoPlayEnd");
        }

        @Override
        public void onSkip() {
            event("onSkip");
        }

        @Override
        public void onReward(JSONObject reward) {
            event("onReward", reward);
        }

        @Override
        public void onRenderSuccess() {
            event("onRenderSuccess");
        }

        @Override
        public void onRenderFail() {
            event("onRenderFail");
        }

        @Override
        public void onShowError() {
            event("onShowError");
        }

        @Override
        public void onClicked() {
            event("onClicked");
        }

        @Override
        public void onClosed(String reason) {
            event("onClosed", reason);
        }

        @Override
        public void onStart() {
            event("onStart");
        }

        @Override
        public void onPause() {
            event("onPause");
        }

        @Override
        public void onResume() {
            event("onResume");
        }

        @Override
        public void onEnd() {
            event("onEnd");
        }

        /**
         * Content page callbacks print their item as well, which is why tests compare only the
         * first word.
         */
        @Override
        public void onStart(DCContentPage.ContentPageItem item) {
            event("onStart", item);
        }

        @Override
        public void onPause(DCContentPage.ContentPageItem item) {
            event("onPause", item);
        }

        @Override
        public void onResume(DCContentPage.ContentPageItem item) {
            event("onResume", item);
        }

        @Override
        public void onComplete(DCContentPage.ContentPageItem item) {
            event("onComplete", item);
        }

        @Override
        public void onError(DCContentPage.ContentPageItem item) {
            event("onError", item);
        }
    }
}
