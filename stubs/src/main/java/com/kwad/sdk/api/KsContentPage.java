package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here: a content page. Its
 * fragment shows a plain view; once the view is shown the page plays its load and one video's
 * start, pause, resume, completion and an error.
 */
public class KsContentPage {
    private final PageFragment fragment = new PageFragment();
    private VideoListener videoListener;
    private OnPageLoadListener pageLoadListener;

    public static class ContentItem {
        public String id;
        public long videoDuration;
        public int materialType;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageIndex);

        void onLoadFinish(KsContentPage page, int pageIndex);

        void onLoadError(KsContentPage page, String msg);
    }

    public static class PageFragment extends Fragment {
        private KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return StandIn.view(inflater.getContext(), "KS content page", () -> {
            }, page == null ? new Runnable[0] : page.played());
        }
    }

    KsContentPage() {
        fragment.page = this;
    }

    private Runnable[] played() {
        ContentItem item = new ContentItem();
        item.id = "video-" + hashCode();
        // Every item has the same fixed duration and material type in this stub, unlike the KS
        // SDK, whose items describe the video actually played.
        item.videoDuration = 15000;
        item.materialType = 1;
        return new Runnable[]{() -> pageLoadListener.onLoadStart(this, 1), () -> pageLoadListener.onLoadFinish(this, 1),
                () -> videoListener.onVideoPlayStart(item), () -> videoListener.onVideoPlayPaused(item),
                () -> videoListener.onVideoPlayResume(item), () -> videoListener.onVideoPlayCompleted(item),
                () -> videoListener.onVideoPlayError(item, 1, 2)};
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListener = listener;
    }
}
