/*
 * Loads a native feed ad by handing a configured request to a single HwFeedAOLEntry and relaying
 * its outcome. load builds the native options, creates the entry, registers this loader as its
 * status listener and starts the request. The entry later calls onSuccess or onFail, which become
 * loadSuccess with a one-item list or loadFail with an empty message.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.util.ArrayList;

public class HWFlowAOLLoader extends DCBaseAOLLoader implements HwFeedAOLEntry.StatusListener {

    /**
     * Replaced on every load; onSuccess reports whichever entry is stored when it runs.
     */
    public HwFeedAOLEntry feedEntry;

    public HWFlowAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        // Requests multiple images and a custom dislike option; videos start muted and may go full
        // screen on click.
        NativeAdConfiguration nativeAdOptions = new NativeAdConfiguration.Builder().setAdSize(new AdSize(-1, -2)).
                setRequestMultiImages(true).setRequestCustomDislikeThisAd(true).setVideoConfiguration(new VideoConfiguration.Builder().setStartMuted(true).setClickToFullScreenRequested(true).build()).build();
        feedEntry = new HwFeedAOLEntry(getSlot(), getActivity());
        feedEntry.setStatusListener(this);
        feedEntry.load(getActivity(), getSlotId(), nativeAdOptions);
    }

    @Override
    public void init(String appId, String appKey) {
        HWInit.getInstance().init(getActivity());
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getType() {
        return "hw";
    }

    @Override
    public void onSuccess() {
        ArrayList<DCBaseAOL> baseAOLS = new ArrayList<>();
        baseAOLS.add(feedEntry);
        loadSuccess(baseAOLS);
    }

    @Override
    public void onFail(int errCode) {
        loadFail(errCode, "");
    }
}
