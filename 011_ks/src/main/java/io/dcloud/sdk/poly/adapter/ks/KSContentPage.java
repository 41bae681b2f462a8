/*
 * Wraps a KsAdSDK content page as a DCloud loader: load builds a one-item scene from the numeric
 * slot id, registers this object for video and page-load events, and reports success or failure.
 * The page is then used in one of two exclusive ways: getContentPage hands its fragment to the
 * host to embed, or show stores the fragment in ContentPageUtils and opens KSContentPageActivity.
 * Video events become DCContentPage.ContentPageItem objects for the host's video callback, and the
 * first finished page load is reported as a show.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.v3.cp.DCContentPage;

import java.util.Map;

public class KSContentPage extends DCBaseAOLLoader implements KsContentPage.VideoListener, KsContentPage.OnPageLoadListener {
    public static int pageType = 0;
    public KsContentPage contentPage;
    /**
     * Set once the host takes the fragment; after that, show does nothing.
     */
    public boolean contentPageFetched;
    /**
     * Set once show runs; after that, getContentPage returns null.
     */
    public boolean contentPageShown;
    /**
     * Guards onLoadFinish so that onShow fires at most once per loader, even as later pages finish
     * loading.
     */
    public boolean loadReported = false;
    public KSContentPage(DCloudAOLSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public Fragment getContentPage() {
        if (contentPageShown) {
            return null;
        }
        // The flag is set even when no page was loaded, which still blocks show.
        contentPageFetched = true;
        return contentPage!=null?contentPage.getFragment():null;
    }

    @Override
    public void show(Activity activity) {
        if (contentPageFetched) {
            return;
        }
        contentPageShown = true;
        if(contentPage !=null){
            // The page's hash code is the registry id passed to the activity; if an entry already
            // exists under it, no second activity is started.
            final int id = contentPage.hashCode();
            if(ContentPageUtils.getInstance().get(id) == null){
                ContentPageUtils.getInstance().insert(id, contentPage.getFragment());
                Intent intent = new Intent(activity,KSContentPageActivity.class);
                intent.putExtra("PAGE_ID",id);
                activity.startActivity(intent);
            }
        }
    }

    public KsContentPage getPage(){
        return contentPage;
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public String getTid() {
        // The tid depends on which route used the page, with shown taking precedence over fetched;
        // before either happens, the base value is returned.
        if (contentPageShown) {
            return "111";
        } else if (contentPageFetched) {
            return "112";
        } else {
            return super.getTid();
        }
    }
    @Override
    public boolean isValid() {

        // Reports valid whatever the load state, even before load has run.
        return true;
    }

    @Override
    public void load(Map<String, Object> params) {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        long slotIdLong = 0;
        // A non-numeric id leaves slotIdLong at 0, so it fails the same check as zero or negative
        // ids; for example both "abc" and "-5" end in loadFail(-9999).
        try {
             slotIdLong = Long.parseLong(slotId);
        } catch (Exception ignored) {}
        if (slotIdLong <= 0) {
            loadFail(-9999, "");
            return;
        }
        KsScene.Builder sceneBuilder = new KsScene.Builder(slotIdLong).adNum(1);
        contentPage = KsAdSDK.getLoadManager().loadContentPage(sceneBuilder.build());
        if (contentPage == null) {
            loadFail(-1,"内容联盟创建失败");
            return;
        }
        // Listeners are attached before loadSuccess so that page and video events reach this
        // loader.
        contentPage.setVideoListener(this);
        contentPage.addPageLoadListener(this);
        loadSuccess();
    }

    @Override
    public void init(String appId,String adzId) {
        // Initialises the SDK through the shared KSInit with the activity and app id; the ad zone
        // id is not used.
        KSInit.getInstance().init(getActivity(),appId);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        // Video events are forwarded only when the host's callback implements
        // ContentPageVideoListener and are dropped otherwise; duration and material type are
        // passed on as strings.
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            AOLLoader.ContentPageVideoListener listener = (AOLLoader.ContentPageVideoListener) getVideoAdCallback();
            DCContentPage.ContentPageItem contentPageItem = new DCContentPage.ContentPageItem();
            contentPageItem.setId(contentItem.id);
            contentPageItem.setDuration(contentItem.videoDuration+"");
            contentPageItem.setType(contentItem.materialType+"");
            listener.onStart(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            AOLLoader.ContentPageVideoListener listener = (AOLLoader.ContentPageVideoListener) getVideoAdCallback();
            DCContentPage.ContentPageItem contentPageItem = new DCContentPage.ContentPageItem();
            contentPageItem.setId(contentItem.id);
            contentPageItem.setDuration(contentItem.videoDuration+"");
            contentPageItem.setType(contentItem.materialType+"");
            listener.onPause(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            AOLLoader.ContentPageVideoListener listener = (AOLLoader.ContentPageVideoListener) getVideoAdCallback();
            DCContentPage.ContentPageItem contentPageItem = new DCContentPage.ContentPageItem();
            contentPageItem.setId(contentItem.id);
            contentPageItem.setDuration(contentItem.videoDuration+"");
            contentPageItem.setType(contentItem.materialType+"");
            listener.onResume(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            AOLLoader.ContentPageVideoListener listener = (AOLLoader.ContentPageVideoListener) getVideoAdCallback();
            DCContentPage.ContentPageItem contentPageItem = new DCContentPage.ContentPageItem();
            contentPageItem.setId(contentItem.id);
            contentPageItem.setDuration(contentItem.videoDuration+"");
            contentPageItem.setType(contentItem.materialType+"");
            listener.onComplete(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
        // Error reports carry the SDK's what and extra values as the item's error code and error
        // message strings.
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            AOLLoader.ContentPageVideoListener listener = (AOLLoader.ContentPageVideoListener) getVideoAdCallback();
            DCContentPage.ContentPageItem contentPageItem = new DCContentPage.ContentPageItem();
            contentPageItem.setId(contentItem.id);
            contentPageItem.setDuration(contentItem.videoDuration+"");
            contentPageItem.setType(contentItem.materialType+"");
            contentPageItem.setErrorCode(what+"");
            contentPageItem.setErrorMsg(extra+"");
            listener.onError(contentPageItem);
        }
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int pageIndex) {

    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int pageIndex) {
        if (!loadReported) {
            loadReported = true;
            // The callback may be absent; the load is still marked as reported, so a callback set
            // later never gets onShow.
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShow();
            }
        }
    }

    @Override
    public void onLoadError(KsContentPage ksContentPage, String msg) {

    }
}
