/*
 * Tests the KS adapter's content page: which loader each slot type gets, how load checks the slot
 * id, and how a loaded page is either shown in its own activity or embedded as a fragment. The
 * page helper builds, wires and loads a type-14 page against a fresh Host activity. One
 * Host.Listener takes both its load and its video callbacks, so its events land in Host.events.
 */
package io.dcloud.sdk.poly.adapter.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.dcloud.example.Host;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KSContentPageTest {
    private static KSContentPage page(String slotId) {
        KSContentPage page = new KSContentPage(new DCloudAOLSlot(14, slotId), Host.start());
        Host.Listener listener = new Host.Listener();
        page.setLoadListener(listener);
        page.setVideoAdCallback(listener);
        page.load(null);
        return page;
    }

    @Test
    public void everyTypeHasItsLoader() {
        Activity activity = Host.start();
        KSADAdapter adapter = new KSADAdapter();
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(1, "1")) instanceof KSSplashAOL);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(9, "1")) instanceof KSRewardAOL);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(7, "1")) instanceof KSFullScreenAOL);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(5, "1")) instanceof KSFeedAOLLoader);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(10, "1")) instanceof KSDrawAOLLoader);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(15, "1")) instanceof KSInterstitialAOL);
        assertTrue(adapter.getAd(activity, new DCloudAOLSlot(14, "1")) instanceof KSContentPage);
        // Type 3 has no loader, so getAd gives null.
        assertNull(adapter.getAd(activity, new DCloudAOLSlot(3, "1")));
    }

    @Test
    public void loadChecksTheSlotId() {
        Host.events.clear();
        page("");
        page("abc");
        page("-5");
        page("123");
        // Empty, non-numeric and negative ids fail with -9999 and an empty message, which is the
        // space after the code; only "123" loads, with one page.
        assertEquals(List.of("onError -9999 ", "onError -9999 ", "onError -9999 ", "onLoaded 1"), Host.events);
    }

    @Test
    public void showOpensThePageWhichPlaysItsVideoAndBackFreesIt() throws Exception {
        List<String> events = Host.play(KSADAdapter.class.getName(), "14", "123", "app-1");
        // Only the first word of each event is compared, since content page events also print
        // their item.
        assertEquals(List.of("onLoaded", "onShow", "onStart", "onPause", "onResume", "onComplete", "onError"),
                events.stream().map(e -> e.split(" ")[0]).collect(java.util.stream.Collectors.toList()));
        // The last event's item ends with this text, and after the back press the page registry
        // holds no pages.
        assertTrue(events.get(6).endsWith("error=1 2}"));
        assertTrue(ContentPageUtils.getInstance().pages.isEmpty());

        KSContentPage page = page("123");
        page.show(Host.start());
        // Showing twice starts one activity: after the first started intent, no second one is
        // queued.
        page.show(Host.start());
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
        // A shown page has tid "111" and no embeddable page; the embedded case below gives "112"
        // and blocks showing.
        assertEquals("111", page.getTid());
        assertNull(page.getContentPage());
        // Opening the started intent puts the page's fragment in the activity's container. The
        // back button finishes the activity, after which show starts a new one.
        KSContentPageActivity opened = Robolectric.buildActivity(KSContentPageActivity.class, intent).setup().get();
        assertSame(page.getPage().getFragment(), opened.getSupportFragmentManager().findFragmentById(R.id.dcloud_content_page_contenter));
        opened.findViewById(R.id.dcloud_back_content_page).performClick();
        assertTrue(opened.isFinishing());
        page.show(Host.start());
        assertNotNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void missingPageClosesTheActivity() {
        // Started without a page to show, the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(KSContentPageActivity.class).setup().get().isFinishing());
    }

    @Test
    public void embeddingExcludesShowing() {
        KSContentPage page = page("123");
        // Asking for the embeddable page first makes the later show start nothing.
        assertSame(page.getPage().getFragment(), page.getContentPage());
        assertEquals("112", page.getTid());
        page.show(Host.start());
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }
}
