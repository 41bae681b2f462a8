package io.dcloud.sdk.core.interfaces;

import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.v3.cp.DCContentPage;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the host runtime: the listeners that the host sets on loaders and their ads.
 */
public interface AOLLoader {
    interface LoadListener {
        /**
         * The loaded ads: the loader itself, or the entries of a feed or draw load.
         */
        void onLoaded(List<? extends DCBaseAOL> ads);

        void onError(int code, String msg);
    }

    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onShowError(int code, String msg);

        void onVideoPlayEnd();

        void onSkip();
    }

    interface RewVAOLInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }

    interface ContentPageVideoListener extends VideoAdInteractionListener {
        void onStart(DCContentPage.ContentPageItem item);

        void onPause(DCContentPage.ContentPageItem item);

        void onResume(DCContentPage.ContentPageItem item);

        void onComplete(DCContentPage.ContentPageItem item);

        void onError(DCContentPage.ContentPageItem item);
    }

    interface FeedAdInteractionListener {
        void onRenderSuccess();

        void onRenderFail();

        void onShow();

        void onShowError();

        void onClicked();

        void onClosed(String reason);
    }

    interface DrawAOLInteractionListener extends FeedAdInteractionListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
